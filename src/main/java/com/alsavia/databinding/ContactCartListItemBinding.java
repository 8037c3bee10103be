/*
 * Gives typed access to the two views of the contact_cart_list_item layout and holds the cart
 * variable that layout reads. The cart is kept in the protected mCart field. setCart is abstract
 * so that the concrete subclass can pair storing the cart with marking the binding dirty and
 * scheduling a rebind, while getCart simply returns the stored field. The static inflate and bind
 * overloads resolve the concrete binding through R.layout.contact_cart_list_item.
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

public abstract class ContactCartListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cartDescription;

  @NonNull
  public final android.widget.FrameLayout cartDetailContainer;

  @Bindable
  protected com.quanelor.data_old.Cart mCart;

  protected ContactCartListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cartDescription,
      android.widget.FrameLayout cartDetailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartDescription = cartDescription;
    this.cartDetailContainer = cartDetailContainer;
  }

  /**
   * Implementations must write mCart, because getCart reads only that field; null is accepted.
   */
  public abstract void setCart(@Nullable com.quanelor.data_old.Cart cart);

  @Nullable
  public com.quanelor.data_old.Cart getCart() {
    return mCart;
  }

  @NonNull
  public static ContactCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the row
    // view itself.
    return ViewDataBinding.<ContactCartListItemBinding>inflateInternal(inflater, R.layout.contact_cart_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactCartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactCartListItemBinding>inflateInternal(inflater, R.layout.contact_cart_list_item, null, false, component);
  }

  @NonNull
  public static ContactCartListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a contact_cart_list_item layout.
    return (ContactCartListItemBinding)bind(component, view, R.layout.contact_cart_list_item);
  }
}
