/*
 * Gives typed access to the single text input of the contact_edit_email_item layout and holds the
 * email variable that the layout binds to it. The variable sits in the protected mEmail field.
 * getEmail reads it back, and the subclass's setEmail writes it and schedules the rebind that
 * fills the input. The static inflate and bind overloads resolve the concrete type by
 * R.layout.contact_edit_email_item.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class ContactEditEmailItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailTextInputEditText;

  @Bindable
  protected com.quanelor.data.common.EmailAddress mEmail;

  protected ContactEditEmailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText emailTextInputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTextInputEditText = emailTextInputEditText;
  }

  /**
   * Implementations must write mEmail, which getEmail returns; null is allowed.
   */
  public abstract void setEmail(@Nullable com.quanelor.data.common.EmailAddress email);

  @Nullable
  public com.quanelor.data.common.EmailAddress getEmail() {
    return mEmail;
  }

  @NonNull
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<ContactEditEmailItemBinding>inflateInternal(inflater, R.layout.contact_edit_email_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEditEmailItemBinding>inflateInternal(inflater, R.layout.contact_edit_email_item, null, false, component);
  }

  @NonNull
  public static ContactEditEmailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditEmailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a contact_edit_email_item layout.
    return (ContactEditEmailItemBinding)bind(component, view, R.layout.contact_edit_email_item);
  }
}
