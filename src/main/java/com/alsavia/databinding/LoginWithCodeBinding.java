/*
 * Holds typed references to the views of the login-with-code layout: a branding frame, a header
 * logo, a spacer, two text views, an instructions layout, an inner login layout, a code entry
 * field and two buttons. inflate builds the view tree and delegates to bind, which looks up each
 * child by id in a fixed order and returns a new immutable holder only once every lookup has
 * succeeded. If any lookup fails, bind throws a NullPointerException that names the resource of
 * the first missing view, so callers never receive a partly filled binding.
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

public final class LoginWithCodeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout getBrandingAccessCodeFrameLayout;

  @NonNull
  public final android.widget.ImageView loginPublicHeaderLogo;

  @NonNull
  public final android.view.View loginPublicSpacerView;

  @NonNull
  public final android.widget.LinearLayout loginPublicInstructionsLayout;

  @NonNull
  public final android.widget.LinearLayout loginLayout;

  @NonNull
  public final android.widget.TextView loginPublicAwesomeTextView;

  @NonNull
  public final android.widget.TextView loginPublicCodeInfoTextView;

  @NonNull
  public final android.widget.Button noCodeButton;

  @NonNull
  public final android.widget.Button loginPublicValidate;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText loginPublicCodeField;

  private LoginWithCodeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout getBrandingAccessCodeFrameLayout, @NonNull android.widget.ImageView loginPublicHeaderLogo, @NonNull android.view.View loginPublicSpacerView, @NonNull android.widget.LinearLayout loginPublicInstructionsLayout, @NonNull android.widget.LinearLayout loginLayout, @NonNull android.widget.TextView loginPublicAwesomeTextView, @NonNull android.widget.TextView loginPublicCodeInfoTextView, @NonNull android.widget.Button noCodeButton, @NonNull android.widget.Button loginPublicValidate, @NonNull com.google.android.material.textfield.TextInputEditText loginPublicCodeField) {
    this.rootView = rootView;
    this.getBrandingAccessCodeFrameLayout = getBrandingAccessCodeFrameLayout;
    this.loginPublicHeaderLogo = loginPublicHeaderLogo;
    this.loginPublicSpacerView = loginPublicSpacerView;
    this.loginPublicInstructionsLayout = loginPublicInstructionsLayout;
    this.loginLayout = loginLayout;
    this.loginPublicAwesomeTextView = loginPublicAwesomeTextView;
    this.loginPublicCodeInfoTextView = loginPublicCodeInfoTextView;
    this.noCodeButton = noCodeButton;
    this.loginPublicValidate = loginPublicValidate;
    this.loginPublicCodeField = loginPublicCodeField;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always works on the detached layout root; when
    // attachToParent is true the root is then added to the parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.login_with_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first missing view ends the block, so if both
    // noCodeButton and login_public_code_field are absent, only noCodeButton is reported.
    missingId: {
      id = R.id.getBrandingAccessCodeFrameLayout;
      android.widget.FrameLayout getBrandingAccessCodeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (getBrandingAccessCodeFrameLayout == null) {
        break missingId;
      }

      id = R.id.login_public_header_logo;
      android.widget.ImageView loginPublicHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicHeaderLogo == null) {
        break missingId;
      }

      id = R.id.login_public_spacer_view;
      // The spacer is typed as a plain View, so any view class placed under that id satisfies the
      // lookup; every other field needs the exact class named here.
      android.view.View loginPublicSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicSpacerView == null) {
        break missingId;
      }

      id = R.id.login_public_instructions_layout;
      android.widget.LinearLayout loginPublicInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicInstructionsLayout == null) {
        break missingId;
      }

      // Resource ids in this layout mix camelCase and underscore names, such as loginLayout next
      // to login_public_instructions_layout; renaming either form in the layout changes which R.id
      // constant the lookup must use.
      id = R.id.loginLayout;
      android.widget.LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginPublicAwesomeTextView;
      android.widget.TextView loginPublicAwesomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicAwesomeTextView == null) {
        break missingId;
      }

      id = R.id.loginPublicCodeInfoTextView;
      android.widget.TextView loginPublicCodeInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicCodeInfoTextView == null) {
        break missingId;
      }

      id = R.id.noCodeButton;
      android.widget.Button noCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (noCodeButton == null) {
        break missingId;
      }

      id = R.id.login_public_validate;
      android.widget.Button loginPublicValidate = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicValidate == null) {
        break missingId;
      }

      id = R.id.login_public_code_field;
      // The code field comes from the Material components library; when the layout declares a
      // different class under this id, the assignment fails with a ClassCastException rather than
      // a null.
      com.google.android.material.textfield.TextInputEditText loginPublicCodeField = ViewBindings.findChildViewById(rootView, id);
      if (loginPublicCodeField == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view whose root is another ViewGroup
      // type throws a ClassCastException instead of the missing-view exception.
      return new LoginWithCodeBinding((android.widget.LinearLayout) rootView, getBrandingAccessCodeFrameLayout, loginPublicHeaderLogo, loginPublicSpacerView, loginPublicInstructionsLayout, loginLayout, loginPublicAwesomeTextView, loginPublicCodeInfoTextView, noCodeButton, loginPublicValidate, loginPublicCodeField);
    }
    // getResourceName returns the full package:type/entry name of the id, which gives the
    // exception message a readable resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
