/*
 * Abstract data binding for the selected map marker layout, giving callers its icon, price and
 * background views as final fields set once in the constructor. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.search_results_map_marker_selected, and each bind
 * overload ends in ViewDataBinding.bind with the same id. Overloads without a component argument
 * fill it with DataBindingUtil.getDefaultComponent().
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

public abstract class SearchResultsMapMarkerSelectedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView priceTextView;

  @NonNull
  public final android.widget.LinearLayout backgroundView;

  /**
   * Views arrive in background, price, icon order, unlike the field order, so a subclass must pass
   * them positionally in this order; _localFieldCount goes straight to the base class.
   */
  protected SearchResultsMapMarkerSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout backgroundView,
      android.widget.TextView priceTextView,
      android.widget.ImageView iconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.priceTextView = priceTextView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static SearchResultsMapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMarkerSelectedBinding>inflateInternal(inflater, R.layout.search_results_map_marker_selected, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching leave the new root without a parent or parent-supplied
    // layout params.
    return ViewDataBinding.<SearchResultsMapMarkerSelectedBinding>inflateInternal(inflater, R.layout.search_results_map_marker_selected, null, false, component);
  }

  @NonNull
  public static SearchResultsMapMarkerSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMarkerSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (SearchResultsMapMarkerSelectedBinding)bind(component, view, R.layout.search_results_map_marker_selected);
  }
}
