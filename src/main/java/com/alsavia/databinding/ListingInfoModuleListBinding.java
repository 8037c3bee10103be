/*
 * Exposes the two LinearLayouts of the listing_info_module_list layout as non-null fields. Static
 * factories either inflate that layout or wrap a view that is already inflated. Each overload
 * without a component forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * That twin passes R.layout.listing_info_module_list to inflateInternal. bind follows the same
 * route through ViewDataBinding.bind and casts the result. A subclass must resolve both views and
 * pass them to the protected constructor.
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

public abstract class ListingInfoModuleListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout moduleListContainer;

  @NonNull
  public final android.widget.LinearLayout moduleListLoadingContainer;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track. Both
   * views are expected to be already found in the inflated tree.
   */
  protected ListingInfoModuleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout moduleListContainer,
      android.widget.LinearLayout moduleListLoadingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleListContainer = moduleListContainer;
    this.moduleListLoadingContainer = moduleListLoadingContainer;
  }

  @NonNull
  public static ListingInfoModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root as a child. With false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingInfoModuleListBinding>inflateInternal(inflater, R.layout.listing_info_module_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root comes back unattached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ListingInfoModuleListBinding>inflateInternal(inflater, R.layout.listing_info_module_list, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleListBinding bind(@NonNull View view) {
    // Expects a view inflated from listing_info_module_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view carries this layout's binding tag. Otherwise the bind call
    // fails before any cast is reached.
    return (ListingInfoModuleListBinding)bind(component, view, R.layout.listing_info_module_list);
  }
}
