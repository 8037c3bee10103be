/*
 * Exposes the nine views of the create-lead screen layout: four text inputs for names, email and
 * phone, the instructions text, a logo, a progress bar, and skip and submit buttons. Static
 * factories inflate create_lead_main or bind to an already inflated view. Overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding with the layout ID. The protected constructor assigns each public
 * final field once, from views a subclass supplies in its parameter order.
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

public abstract class CreateLeadMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText firstNameTextInputEditText;

  @NonNull
  public final android.widget.TextView instructionsTextView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText lastNameTextInputEditText;

  @NonNull
  public final android.widget.ImageView logoImageView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneNumberTextInputEditText;

  @NonNull
  public final com.alsavia.ui.common.component.AppProgressBar progressBarLoading;

  @NonNull
  public final com.google.android.material.button.MaterialButton skipButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitButton;

  /**
   * _localFieldCount is passed to the superclass as the number of observable fields it tracks. The
   * view arguments follow alphabetical field order and must already have their declared types.
   */
  protected CreateLeadMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText emailTextInputEditText,
      com.google.android.material.textfield.TextInputEditText firstNameTextInputEditText,
      android.widget.TextView instructionsTextView,
      com.google.android.material.textfield.TextInputEditText lastNameTextInputEditText,
      android.widget.ImageView logoImageView,
      com.google.android.material.textfield.TextInputEditText phoneNumberTextInputEditText,
      com.alsavia.ui.common.component.AppProgressBar progressBarLoading,
      com.google.android.material.button.MaterialButton skipButton,
      com.google.android.material.button.MaterialButton submitButton) {
    // The superclass is initialised before the nine final fields are written, each exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTextInputEditText = emailTextInputEditText;
    this.firstNameTextInputEditText = firstNameTextInputEditText;
    this.instructionsTextView = instructionsTextView;
    this.lastNameTextInputEditText = lastNameTextInputEditText;
    this.logoImageView = logoImageView;
    this.phoneNumberTextInputEditText = phoneNumberTextInputEditText;
    this.progressBarLoading = progressBarLoading;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view joins root. With false, root only provides layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.create_lead_main with the given component and returns the
    // binding typed as this class.
    return ViewDataBinding.<CreateLeadMainBinding>inflateInternal(inflater, R.layout.create_lead_main, root, attachToRoot, component);
  }

  @NonNull
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateLeadMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root is unattached until the caller
    // adds it somewhere.
    return ViewDataBinding.<CreateLeadMainBinding>inflateInternal(inflater, R.layout.create_lead_main, null, false, component);
  }

  @NonNull
  public static CreateLeadMainBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreateLeadMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a create_lead_main layout. A view from another
    // layout produces a binding of a different type.
    return (CreateLeadMainBinding)bind(component, view, R.layout.create_lead_main);
  }
}
