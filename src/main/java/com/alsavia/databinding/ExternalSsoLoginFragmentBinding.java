/*
 * Abstract data-binding holder for the sign-in password layout, which exposes password and
 * confirm-password inputs, the confirm field's input layout, a forgot-password button, a next
 * button and a title. A subclass passes the six resolved views to the protected constructor. Every
 * static inflate and bind overload reaches ViewDataBinding's inflateInternal or bind with
 * external_sso_login_fragment, and those without a component use DataBindingUtil's default.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class ExternalSsoLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText confirmPasswordTextInputEditText;

  /**
   * Only the confirm field has its TextInputLayout exposed, so a caller can show or hide or
   * annotate that field as a whole; the password field is exposed only as its edit text.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout confirmPasswordTextInputLayout;

  @NonNull
  public final android.widget.Button forgotPasswordLinkButton;

  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordTextInputEditText;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * The parameters follow alphabetical field order, which a subclass must match when it passes its
   * slots.
   */
  protected ExternalSsoLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText confirmPasswordTextInputEditText,
      com.google.android.material.textfield.TextInputLayout confirmPasswordTextInputLayout,
      android.widget.Button forgotPasswordLinkButton,
      android.widget.Button nextButton,
      com.google.android.material.textfield.TextInputEditText passwordTextInputEditText,
      android.widget.TextView titleTextView) {
    // A _localFieldCount of 0 from a subclass leaves the parent with no observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordTextInputEditText = confirmPasswordTextInputEditText;
    this.confirmPasswordTextInputLayout = confirmPasswordTextInputLayout;
    this.forgotPasswordLinkButton = forgotPasswordLinkButton;
    this.nextButton = nextButton;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ExternalSsoLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout joins root, but the binding still wraps the layout's own
    // top view.
    return ViewDataBinding.<ExternalSsoLoginFragmentBinding>inflateInternal(inflater, R.layout.external_sso_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExternalSsoLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false produce unattached views with no parent layout params.
    return ViewDataBinding.<ExternalSsoLoginFragmentBinding>inflateInternal(inflater, R.layout.external_sso_login_fragment, null, false, component);
  }

  @NonNull
  public static ExternalSsoLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from external_sso_login_fragment, for which the
    // lookup returns this binding type.
    return (ExternalSsoLoginFragmentBinding)bind(component, view, R.layout.external_sso_login_fragment);
  }
}
