/*
 * View binding for the login_main layout, exposing its username and password input layouts with
 * their edit texts, plus three buttons. inflate never attaches during inflation; it adds the root
 * to the parent itself when asked and then calls bind. bind resolves seven required children by id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find, so no
 * field is null once an instance exists.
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

public final class LoginMainBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Each input layout and its edit text are separate lookups from the root, so both ids must exist
   * in the layout.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout usernameTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText usernameTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordTextInputEditText;

  @NonNull
  public final android.widget.Button loginInstructionsButton;

  @NonNull
  public final android.widget.Button loginSignInButton;

  @NonNull
  public final android.widget.Button forgotPasswordButton;

  private LoginMainBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textfield.TextInputLayout usernameTextInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText usernameTextInputEditText, @NonNull com.google.android.material.textfield.TextInputLayout passwordTextInputLayout, @NonNull com.google.android.material.textfield.TextInputEditText passwordTextInputEditText, @NonNull android.widget.Button loginInstructionsButton, @NonNull android.widget.Button loginSignInButton, @NonNull android.widget.Button forgotPasswordButton) {
    this.rootView = rootView;
    this.usernameTextInputLayout = usernameTextInputLayout;
    this.usernameTextInputEditText = usernameTextInputEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.loginInstructionsButton = loginInstructionsButton;
    this.loginSignInButton = loginSignInButton;
    this.forgotPasswordButton = forgotPasswordButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching happens below so that root stays the inflated view
    // and not the parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMainBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup breaks out of this labeled block and leaves id at the missing view's id for
    // the message below.
    missingId: {
      id = R.id.usernameTextInputLayout;
      // findChildViewById searches the views under rootView, and the assignment fixes the result
      // type, so a view of another class under this id fails with ClassCastException.
      com.google.android.material.textfield.TextInputLayout usernameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.usernameTextInputEditText;
      com.google.android.material.textfield.TextInputEditText usernameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      com.google.android.material.textfield.TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputEditText;
      com.google.android.material.textfield.TextInputEditText passwordTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.loginInstructionsButton;
      android.widget.Button loginInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (loginInstructionsButton == null) {
        break missingId;
      }

      // For example, if loginSignInButton is absent, the five earlier lookups succeed, id is left
      // at this id, and forgotPasswordButton is never checked.
      id = R.id.loginSignInButton;
      android.widget.Button loginSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      android.widget.Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast requires a LinearLayout.
      return new LoginMainBinding((android.widget.LinearLayout) rootView, usernameTextInputLayout, usernameTextInputEditText, passwordTextInputLayout, passwordTextInputEditText, loginInstructionsButton, loginSignInButton, forgotPasswordButton);
    }
    // The resource name gives a readable package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
