/*
 * Holds typed references to four views of listing_edit_open_house_list_frag: an add
 * FloatingActionButton, an empty-message TextView, the open house RecyclerView and a
 * SwipeRefreshLayout. The inflate and bind overloads hand
 * R.layout.listing_edit_open_house_list_frag to the data binding library. The library builds the
 * concrete subclass and passes the views to the protected constructor, which stores them in final
 * fields.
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

public abstract class ListingEditOpenHouseListFragBinding extends ViewDataBinding {
  /**
   * Declared with the floatingActionMenu package's FloatingActionButton type, so the subclass's
   * cast requires the layout to use that class.
   */
  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionButton;

  @NonNull
  public final android.widget.TextView emptyMessageTextView;

  /**
   * Final and set once; no adapter or layout manager is attached here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView openHouseList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views arrive in alphabetical field order, which differs from their slot numbers in the
   * subclass.
   */
  protected ListingEditOpenHouseListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionButton,
      android.widget.TextView emptyMessageTextView,
      androidx.recyclerview.widget.RecyclerView openHouseList,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFloatingActionButton = addFloatingActionButton;
    this.emptyMessageTextView = emptyMessageTextView;
    this.openHouseList = openHouseList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ListingEditOpenHouseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false root only lends layout
    // parameters.
    return ViewDataBinding.<ListingEditOpenHouseListFragBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditOpenHouseListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent returns a detached tree that the caller must attach itself.
    return ViewDataBinding.<ListingEditOpenHouseListFragBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_list_frag, null, false, component);
  }

  @NonNull
  public static ListingEditOpenHouseListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from listing_edit_open_house_list_frag for the cast to succeed.
    return (ListingEditOpenHouseListFragBinding)bind(component, view, R.layout.listing_edit_open_house_list_frag);
  }
}
