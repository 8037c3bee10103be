/*
 * View binding for the login_select_board layout, exposing a CustomNumberPicker and a confirm
 * button. inflate adds the root to the parent itself when asked and then calls bind. bind resolves
 * both children by id and throws a NullPointerException naming the first missing one.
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

public final class LoginSelectBoardBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.alsavia.ui.common.component.CustomNumberPicker boardsPicker;

  @NonNull
  public final android.widget.Button confirmButton;

  private LoginSelectBoardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.alsavia.ui.common.component.CustomNumberPicker boardsPicker, @NonNull android.widget.Button confirmButton) {
    this.rootView = rootView;
    this.boardsPicker = boardsPicker;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSelectBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSelectBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the inflated view; a null parent with attachToParent
    // true makes addView fail.
    View root = inflater.inflate(R.layout.login_select_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSelectBoardBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to its id, so the message below names that view.
    missingId: {
      id = R.id.boardsPicker;
      // The assignment enforces the CustomNumberPicker type, so a view of another class under this
      // id throws ClassCastException.
      com.alsavia.ui.common.component.CustomNumberPicker boardsPicker = ViewBindings.findChildViewById(rootView, id);
      if (boardsPicker == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new LoginSelectBoardBinding((android.widget.LinearLayout) rootView, boardsPicker, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
