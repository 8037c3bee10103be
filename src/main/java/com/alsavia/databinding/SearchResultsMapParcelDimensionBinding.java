/*
 * Abstract data binding for the parcel dimension map layout. It declares no view fields, so
 * callers reach views only through the root. Its inflate overloads end in
 * ViewDataBinding.inflateInternal and its bind overloads in ViewDataBinding.bind, each with
 * R.layout.search_results_map_parcel_dimension, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SearchResultsMapParcelDimensionBinding extends ViewDataBinding {
  /**
   * Takes only the base-class arguments, as the layout exposes no named views to store.
   */
  protected SearchResultsMapParcelDimensionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchResultsMapParcelDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapParcelDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapParcelDimensionBinding>inflateInternal(inflater, R.layout.search_results_map_parcel_dimension, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapParcelDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and no attach, so the result has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapParcelDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapParcelDimensionBinding>inflateInternal(inflater, R.layout.search_results_map_parcel_dimension, null, false, component);
  }

  @NonNull
  public static SearchResultsMapParcelDimensionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapParcelDimensionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (SearchResultsMapParcelDimensionBinding)bind(component, view, R.layout.search_results_map_parcel_dimension);
  }
}
