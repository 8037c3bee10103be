/*
 * View binding for the login_app_min_version_error layout, exposing its buttons and header text as
 * fields. Both inflate paths inflate without attaching, add the root to the parent themselves when
 * asked, and pass it to bind. bind looks up each required child by id in a fixed order. The first
 * id not found ends the search and is named in a NullPointerException, so a layout missing any of
 * these views fails at bind time.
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

public final class LoginAppMinVersionErrorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.button.MaterialButton updateButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton ignoreButton;

  @NonNull
  public final android.widget.TextView warningHeaderTextView;

  private LoginAppMinVersionErrorBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.button.MaterialButton updateButton, @NonNull com.google.android.material.button.MaterialButton closeButton, @NonNull com.google.android.material.button.MaterialButton ignoreButton, @NonNull android.widget.TextView warningHeaderTextView) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.closeButton = closeButton;
    this.ignoreButton = ignoreButton;
    this.warningHeaderTextView = warningHeaderTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAppMinVersionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAppMinVersionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the inflated view rather than the
    // parent; with attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.login_app_min_version_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAppMinVersionErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id being searched, and
    // the code below turns that id into the error message.
    missingId: {
      id = R.id.update_button;
      com.google.android.material.button.MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      com.google.android.material.button.MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ignore_button;
      com.google.android.material.button.MaterialButton ignoreButton = ViewBindings.findChildViewById(rootView, id);
      if (ignoreButton == null) {
        break missingId;
      }

      id = R.id.warningHeaderTextView;
      android.widget.TextView warningHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningHeaderTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view of any other type throws ClassCastException
      // here.
      return new LoginAppMinVersionErrorBinding((android.widget.LinearLayout) rootView, updateButton, closeButton, ignoreButton, warningHeaderTextView);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
