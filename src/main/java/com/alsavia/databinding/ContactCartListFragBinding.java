/*
 * Exposes the views of the contact_cart_list_frag layout as typed final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.contact_cart_list_frag,
 * and that layout id is what selects the concrete binding subclass. The overloads not marked
 * deprecated only fill in DataBindingUtil's default component and delegate. The layout declares no
 * variables, so callers use the binding only to reach the list, the refresh layout, the empty
 * message and the add button.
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

public abstract class ContactCartListFragBinding extends ViewDataBinding {
  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cartList;

  @NonNull
  public final android.widget.TextView emptyMessageTextView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The base constructor takes the binding component, the root and the number of observed fields
   * before the four views are stored. All four view parameters have distinct types, so passing
   * them out of order fails to compile.
   */
  protected ContactCartListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionButton,
      androidx.recyclerview.widget.RecyclerView cartList,
      android.widget.TextView emptyMessageTextView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFloatingActionButton = addFloatingActionButton;
    this.cartList = cartList;
    this.emptyMessageTextView = emptyMessageTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ContactCartListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached and root only supplies its
    // layout parameters; with true it is added to root at once.
    return ViewDataBinding.<ContactCartListFragBinding>inflateInternal(inflater, R.layout.contact_cart_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactCartListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container's layout parameters are applied to the inflated root.
    return ViewDataBinding.<ContactCartListFragBinding>inflateInternal(inflater, R.layout.contact_cart_list_frag, null, false, component);
  }

  @NonNull
  public static ContactCartListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a contact_cart_list_frag layout; the cast relies on the lookup
    // for that layout id returning this binding type.
    return (ContactCartListFragBinding)bind(component, view, R.layout.contact_cart_list_frag);
  }
}
