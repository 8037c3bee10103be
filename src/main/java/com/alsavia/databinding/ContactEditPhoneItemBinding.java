/*
 * Gives typed access to the views of the contact_edit_phone_item layout for one editable phone
 * entry, plus two bindable values: the PhoneNumber shown and whether the delete button is visible.
 * Callers get an instance through inflate or bind, which hand the layout to the data binding
 * runtime and receive a concrete subclass. They then call setPhoneNumber and
 * setIsDeleteButtonVisible, whose subclass implementations store the value and schedule a rebind.
 * The getters return what the last setter stored, so they read null until a value is set.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.common.phone.PhoneNumber;
import com.alsavia.R;
import com.alsavia.ui.common.component.ExposedDropdownMenu;

public abstract class ContactEditPhoneItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final TextInputEditText extensionTextInputEditText;

  @NonNull
  public final TextInputLayout extensionTextInputLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputEditText phoneNumberTextInputEditText;

  @NonNull
  public final TextInputLayout phoneNumberTextInputLayout;

  @NonNull
  public final ExposedDropdownMenu phoneTypeExposedDropdownMenu;

  /**
   * Last value passed to setIsDeleteButtonVisible; the implementation treats null as false.
   */
  @Bindable
  protected Boolean mIsDeleteButtonVisible;

  /**
   * Last PhoneNumber passed to setPhoneNumber; when null, the implementation shows no text and
   * disables the inputs.
   */
  @Bindable
  protected PhoneNumber mPhoneNumber;

  /**
   * The view arguments arrive already found in the inflated layout and are stored once, so each
   * final field stays tied to the view it was built with.
   */
  protected ContactEditPhoneItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deleteButton,
      TextInputEditText extensionTextInputEditText, TextInputLayout extensionTextInputLayout,
      LinearLayout linearLayout, TextInputEditText phoneNumberTextInputEditText,
      TextInputLayout phoneNumberTextInputLayout, ExposedDropdownMenu phoneTypeExposedDropdownMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.extensionTextInputEditText = extensionTextInputEditText;
    this.extensionTextInputLayout = extensionTextInputLayout;
    this.linearLayout = linearLayout;
    this.phoneNumberTextInputEditText = phoneNumberTextInputEditText;
    this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
    this.phoneTypeExposedDropdownMenu = phoneTypeExposedDropdownMenu;
  }

  public abstract void setIsDeleteButtonVisible(@Nullable Boolean isDeleteButtonVisible);

  @Nullable
  public PhoneNumber getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setPhoneNumber(@Nullable PhoneNumber phoneNumber);

  @Nullable
  public Boolean getIsDeleteButtonVisible() {
    return mIsDeleteButtonVisible;
  }

  @NonNull
  public static ContactEditPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this form behaves like the four-argument
    // form called with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactEditPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactEditPhoneItemBinding>inflateInternal(inflater, R.layout.contact_edit_phone_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the path ends in inflateInternal with a null root and attachToRoot false,
    // so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactEditPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactEditPhoneItemBinding>inflateInternal(inflater, R.layout.contact_edit_phone_item, null, false, component);
  }

  @NonNull
  public static ContactEditPhoneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactEditPhoneItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a contact_edit_phone_item layout, since the lookup is keyed on
    // that layout; the result is cast to this type.
    return (ContactEditPhoneItemBinding)bind(component, view, R.layout.contact_edit_phone_item);
  }
}
