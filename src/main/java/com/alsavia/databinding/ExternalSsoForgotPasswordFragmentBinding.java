/*
 * Abstract data-binding holder for the forgot-password screen's layout, exposing its button, title
 * text and password-reset text input. A subclass resolves the views and passes them to the
 * protected constructor. The static inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with external_sso_forgot_password_fragment, and the deprecated overloads
 * let a caller choose the binding component instead of DataBindingUtil's default.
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

public abstract class ExternalSsoForgotPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button forgotPasswordButton;

  @NonNull
  public final android.widget.TextView forgotPasswordTitleTextView;

  /**
   * A Material edit text whose content the binding never reads; callers read and validate it
   * themselves.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText resetPasswordTextInputEditText;

  protected ExternalSsoForgotPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button forgotPasswordButton,
      android.widget.TextView forgotPasswordTitleTextView,
      com.google.android.material.textfield.TextInputEditText resetPasswordTextInputEditText) {
    // A _localFieldCount of 0 from the subclass means the parent keeps no observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordButton = forgotPasswordButton;
    this.forgotPasswordTitleTextView = forgotPasswordTitleTextView;
    this.resetPasswordTextInputEditText = resetPasswordTextInputEditText;
  }

  @NonNull
  public static ExternalSsoForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the usual entry point for fragment code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, but the binding always wraps the
    // layout's own top view.
    return ViewDataBinding.<ExternalSsoForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.external_sso_forgot_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExternalSsoForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the views unattached and without parent layout params.
    return ViewDataBinding.<ExternalSsoForgotPasswordFragmentBinding>inflateInternal(inflater, R.layout.external_sso_forgot_password_fragment, null, false, component);
  }

  @NonNull
  public static ExternalSsoForgotPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoForgotPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from external_sso_forgot_password_fragment.
    return (ExternalSsoForgotPasswordFragmentBinding)bind(component, view, R.layout.external_sso_forgot_password_fragment);
  }
}
