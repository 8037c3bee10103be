/*
 * Abstract data-binding holder for the sign-in home layout, which exposes an email input, a next
 * button, two social login buttons, a title, an "or" label and a disclaimer link. A subclass
 * resolves all seven views and passes them to the protected constructor in alphabetical field
 * order. The static inflate and bind overloads route to ViewDataBinding's inflateInternal or bind
 * with external_sso_home_fragment, and those without a component use DataBindingUtil's default
 * component.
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

public abstract class ExternalSsoHomeFragmentBinding extends ViewDataBinding {
  /**
   * A TextView named as a link; any click handling has to be attached by the code that holds the
   * binding.
   */
  @NonNull
  public final android.widget.TextView disclaimerLink;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailTextInputEditText;

  @NonNull
  public final android.widget.Button facebookLoginButton;

  @NonNull
  public final android.widget.Button googleLoginButton;

  @NonNull
  public final android.widget.TextView homeTitleTextView;

  @NonNull
  public final android.widget.Button nextButton;

  @NonNull
  public final android.widget.TextView orSocialLoginTextView;

  /**
   * The parameters follow field order, so a subclass has to map its slot indexes to this order and
   * not the order of its slot numbers.
   */
  protected ExternalSsoHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView disclaimerLink,
      com.google.android.material.textfield.TextInputEditText emailTextInputEditText,
      android.widget.Button facebookLoginButton,
      android.widget.Button googleLoginButton,
      android.widget.TextView homeTitleTextView,
      android.widget.Button nextButton,
      android.widget.TextView orSocialLoginTextView) {
    // The subclass passes 0 here, so the parent tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimerLink = disclaimerLink;
    this.emailTextInputEditText = emailTextInputEditText;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.homeTitleTextView = homeTitleTextView;
    this.nextButton = nextButton;
    this.orSocialLoginTextView = orSocialLoginTextView;
  }

  @NonNull
  public static ExternalSsoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so ordinary callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the views are added under root, yet the returned binding is for
    // the layout's own top view.
    return ViewDataBinding.<ExternalSsoHomeFragmentBinding>inflateInternal(inflater, R.layout.external_sso_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExternalSsoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and false gives views with no parent and no inherited layout
    // params.
    return ViewDataBinding.<ExternalSsoHomeFragmentBinding>inflateInternal(inflater, R.layout.external_sso_home_fragment, null, false, component);
  }

  @NonNull
  public static ExternalSsoHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExternalSsoHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only when the view came from external_sso_home_fragment, so the lookup yields
    // this binding class.
    return (ExternalSsoHomeFragmentBinding)bind(component, view, R.layout.external_sso_home_fragment);
  }
}
