/*
 * Gives typed entry points for the linked_listing_main layout, with no view fields of its own.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.linked_listing_main.
 * Each bind overload hands an already inflated view to the data binding library under the same
 * layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overload of the same shape,
 * so the layout id is written in only three places.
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

public abstract class LinkedListingMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged; it sizes the table of observable fields the base
   * class watches.
   */
  protected LinkedListingMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LinkedListingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkedListingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters for the new root view, but
    // the view is not added to it.
    return ViewDataBinding.<LinkedListingMainBinding>inflateInternal(inflater, R.layout.linked_listing_main, root, attachToRoot, component);
  }

  @NonNull
  public static LinkedListingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkedListingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent leaves the layout's root layout attributes with no parent to
    // resolve against.
    return ViewDataBinding.<LinkedListingMainBinding>inflateInternal(inflater, R.layout.linked_listing_main, null, false, component);
  }

  @NonNull
  public static LinkedListingMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkedListingMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from linked_listing_main, since that layout id picks
    // this binding type.
    return (LinkedListingMainBinding)bind(component, view, R.layout.linked_listing_main);
  }
}
