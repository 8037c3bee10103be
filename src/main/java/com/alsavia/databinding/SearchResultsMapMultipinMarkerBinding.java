/*
 * Abstract data binding for the multi-pin map marker layout, which exposes only a price TextView
 * and a background LinearLayout, set once by the constructor. Its inflate overloads end in
 * ViewDataBinding.inflateInternal and its bind overloads in ViewDataBinding.bind, all with
 * R.layout.search_results_map_multipin_marker. Overloads lacking a component use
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

public abstract class SearchResultsMapMultipinMarkerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView priceTextView;

  @NonNull
  public final android.widget.LinearLayout backgroundView;

  /**
   * Subclasses pass background before price. This class has no icon view, so code written for the
   * single-marker bindings cannot read iconImageView here.
   */
  protected SearchResultsMapMultipinMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout backgroundView,
      android.widget.TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceTextView = priceTextView;
    this.backgroundView = backgroundView;
  }

  @NonNull
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are handed through unchanged, so parent handling follows
    // LayoutInflater.
    return ViewDataBinding.<SearchResultsMapMultipinMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_multipin_marker, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultsMapMultipinMarkerBinding>inflateInternal(inflater, R.layout.search_results_map_multipin_marker, null, false, component);
  }

  @NonNull
  public static SearchResultsMapMultipinMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapMultipinMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (SearchResultsMapMultipinMarkerBinding)bind(component, view, R.layout.search_results_map_multipin_marker);
  }
}
