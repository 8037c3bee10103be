/*
 * Exposes the date edit text and its text-input layout from the important-date item layout as
 * public final fields. Static factories either inflate that layout or bind an already inflated
 * view of it. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the matching deprecated overload, which calls into ViewDataBinding
 * with the contact_edit_important_date_item resource ID.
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

public abstract class ContactEditImportantDateItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText dateTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dateTextInputLayout;

  /**
   * A subclass passes in the views it found in the inflated tree. Both fields are assigned only
   * here, and they are final, so they never change afterward.
   */
  protected ContactEditImportantDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText dateTextInputEditText,
      com.google.android.material.textfield.TextInputLayout dateTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextInputEditText = dateTextInputEditText;
    this.dateTextInputLayout = dateTextInputLayout;
  }

  @NonNull
  public static ContactEditImportantDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditImportantDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given component and returns the binding
    // typed as this class.
    return ViewDataBinding.<ContactEditImportantDateItemBinding>inflateInternal(inflater, R.layout.contact_edit_important_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditImportantDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditImportantDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return ViewDataBinding.<ContactEditImportantDateItemBinding>inflateInternal(inflater, R.layout.contact_edit_important_date_item, null, false, component);
  }

  @NonNull
  public static ContactEditImportantDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditImportantDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of the
    // contact_edit_important_date_item layout.
    return (ContactEditImportantDateItemBinding)bind(component, view, R.layout.contact_edit_important_date_item);
  }
}
