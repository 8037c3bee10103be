/*
 * View binding for the login_select_application_type layout with its two selection buttons.
 * inflate adds the root to the parent itself when asked and then calls bind. bind finds both
 * buttons by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class LoginSelectApplicationTypeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button selectAgentAppButton;

  @NonNull
  public final android.widget.Button selectClientAppButton;

  private LoginSelectApplicationTypeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button selectAgentAppButton, @NonNull android.widget.Button selectClientAppButton) {
    this.rootView = rootView;
    this.selectAgentAppButton = selectAgentAppButton;
    this.selectClientAppButton = selectClientAppButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSelectApplicationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSelectApplicationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.login_select_application_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSelectApplicationTypeBinding bind(@NonNull View rootView) {
    int id;
    // If selectAgentAppButton is missing, the break leaves id at its id and selectClientAppButton
    // is never checked.
    missingId: {
      id = R.id.selectAgentAppButton;
      android.widget.Button selectAgentAppButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentAppButton == null) {
        break missingId;
      }

      id = R.id.selectClientAppButton;
      android.widget.Button selectClientAppButton = ViewBindings.findChildViewById(rootView, id);
      if (selectClientAppButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new LoginSelectApplicationTypeBinding((android.widget.LinearLayout) rootView, selectAgentAppButton, selectClientAppButton);
    }
    // The message carries the id's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
