/*
 * Exposes the views of the contact_edit_address_item layout: seven text inputs for the parts of an
 * address plus a delete image. It also holds the two variables that layout declares, an address
 * and a Canadian postal code flag. Both variables live in protected fields that the getters return
 * as stored. The setters are abstract so that the subclass can pair each store with dirty marking
 * and a rebind. Callers get an instance from the static inflate or bind factories, which look up
 * the concrete type by R.layout.contact_edit_address_item, then set the variables; the text fields
 * are filled from the address on the following rebind.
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

public abstract class ContactEditAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText cityTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText countryTextInputEditText;

  /**
   * The only view here that is not a text input. No binding step in this pair of classes writes to
   * it, so any click handling has to be attached through this field.
   */
  @NonNull
  public final android.widget.ImageView deleteButton;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText postalCodeTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText provinceTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText streetNumberTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText streetTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText streetUnitTextInputEditText;

  /**
   * The source of the seven text values; a null address leaves every field empty on the next
   * rebind.
   */
  @Bindable
  protected com.quanelor.data.common.address.Address mAddress;

  /**
   * A boxed Boolean, so null is a possible third state besides true and false.
   */
  @Bindable
  protected java.lang.Boolean mCanadianPostalCode;

  /**
   * All seven edit texts share one type, so the arguments are matched to fields purely by
   * position. A swapped pair still compiles but puts, for example, the city into the province
   * field.
   */
  protected ContactEditAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText cityTextInputEditText,
      com.google.android.material.textfield.TextInputEditText countryTextInputEditText,
      android.widget.ImageView deleteButton,
      com.google.android.material.textfield.TextInputEditText postalCodeTextInputEditText,
      com.google.android.material.textfield.TextInputEditText provinceTextInputEditText,
      com.google.android.material.textfield.TextInputEditText streetNumberTextInputEditText,
      com.google.android.material.textfield.TextInputEditText streetTextInputEditText,
      com.google.android.material.textfield.TextInputEditText streetUnitTextInputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityTextInputEditText = cityTextInputEditText;
    this.countryTextInputEditText = countryTextInputEditText;
    this.deleteButton = deleteButton;
    this.postalCodeTextInputEditText = postalCodeTextInputEditText;
    this.provinceTextInputEditText = provinceTextInputEditText;
    this.streetNumberTextInputEditText = streetNumberTextInputEditText;
    this.streetTextInputEditText = streetTextInputEditText;
    this.streetUnitTextInputEditText = streetUnitTextInputEditText;
  }

  /**
   * Implementations store into mAddress, which getAddress returns.
   */
  public abstract void setAddress(@Nullable com.quanelor.data.common.address.Address address);

  @Nullable
  public com.quanelor.data.common.address.Address getAddress() {
    return mAddress;
  }

  /**
   * Implementations store into mCanadianPostalCode, which getCanadianPostalCode returns; null is
   * accepted.
   */
  public abstract void setCanadianPostalCode(@Nullable java.lang.Boolean canadianPostalCode);

  @Nullable
  public java.lang.Boolean getCanadianPostalCode() {
    return mCanadianPostalCode;
  }

  @NonNull
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is added to root immediately.
    return ViewDataBinding.<ContactEditAddressItemBinding>inflateInternal(inflater, R.layout.contact_edit_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ContactEditAddressItemBinding>inflateInternal(inflater, R.layout.contact_edit_address_item, null, false, component);
  }

  @NonNull
  public static ContactEditAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactEditAddressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of a contact_edit_address_item layout.
    return (ContactEditAddressItemBinding)bind(component, view, R.layout.contact_edit_address_item);
  }
}
