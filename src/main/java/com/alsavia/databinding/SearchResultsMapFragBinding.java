/*
 * Gives typed access to six views of the search_results_map_frag layout: a map container, a
 * zoom-in warning text, an options button with its container, a progress bar and a legend
 * container of the app's own type. Its factories inflate the layout or bind an existing root. The
 * public factories supply DataBindingUtil's default component and delegate to deprecated
 * overloads. Those overloads have ViewDataBinding build the concrete subclass with the views it
 * found.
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

public abstract class SearchResultsMapFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout mapOptionsContainer;

  @NonNull
  public final android.widget.ProgressBar mapProgressBar;

  /**
   * A custom view class from the app's map legend package, not a stock widget.
   */
  @NonNull
  public final com.alsavia.ui.search.results.map.legend.MapLayerLegendContainer legendContainer;

  @NonNull
  public final android.widget.ImageButton mapOptionsButton;

  @NonNull
  public final android.widget.TextView zoomInWarningTextView;

  /**
   * Declared last among the fields, but it is the first constructor parameter.
   */
  @NonNull
  public final android.widget.FrameLayout mapContainer;

  /**
   * Unlike the other bindings here, the parameter order is not the field order. It runs from
   * mapContainer down to mapOptionsContainer. The two FrameLayout parameters, first and last,
   * would compile if swapped, so the order must be kept exactly.
   */
  protected SearchResultsMapFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout mapContainer,
      android.widget.TextView zoomInWarningTextView,
      android.widget.ImageButton mapOptionsButton,
      com.alsavia.ui.search.results.map.legend.MapLayerLegendContainer legendContainer,
      android.widget.ProgressBar mapProgressBar,
      android.widget.FrameLayout mapOptionsContainer) {
    // Passes the observed-field count to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapOptionsContainer = mapOptionsContainer;
    this.mapProgressBar = mapProgressBar;
    this.legendContainer = legendContainer;
    this.mapOptionsButton = mapOptionsButton;
    this.zoomInWarningTextView = zoomInWarningTextView;
    this.mapContainer = mapContainer;
  }

  @NonNull
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.search_results_map_frag is the only layout tied to this class.
    return ViewDataBinding.<SearchResultsMapFragBinding>inflateInternal(inflater, R.layout.search_results_map_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or layout params from one.
    return ViewDataBinding.<SearchResultsMapFragBinding>inflateInternal(inflater, R.layout.search_results_map_frag, null, false, component);
  }

  @NonNull
  public static SearchResultsMapFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMapFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of this layout. The cast narrows the base class's binding, which it
    // resolves by layout id.
    return (SearchResultsMapFragBinding)bind(component, view, R.layout.search_results_map_frag);
  }
}
