/*
 * Declares the data-binding type for the flood_zone_legend layout, with public fields for the main
 * container, the legend container, the pill image and the zone label. Every static inflate and
 * bind overload ends in the ViewDataBinding helpers with R.layout.flood_zone_legend, and the data
 * binding library picks the concrete subclass registered for that layout. The overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class FloodZoneLegendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout floodZoneMainContainer;

  @NonNull
  public final LinearLayout legendContainer;

  @NonNull
  public final ImageView pill;

  @NonNull
  public final TextView zone;

  /**
   * Receives views already located by the subclass; _localFieldCount goes to ViewDataBinding as
   * the number of observed local fields.
   */
  protected FloodZoneLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout floodZoneMainContainer, LinearLayout legendContainer, ImageView pill,
      TextView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floodZoneMainContainer = floodZoneMainContainer;
    this.legendContainer = legendContainer;
    this.pill = pill;
    this.zone = zone;
  }

  @NonNull
  public static FloodZoneLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloodZoneLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloodZoneLegendBinding>inflateInternal(inflater, R.layout.flood_zone_legend, root, attachToRoot, component);
  }

  @NonNull
  public static FloodZoneLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloodZoneLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is never attached and receives no layout params
    // from a parent.
    return ViewDataBinding.<FloodZoneLegendBinding>inflateInternal(inflater, R.layout.flood_zone_legend, null, false, component);
  }

  public static FloodZoneLegendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloodZoneLegendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here resolves to a subclass of this type.
    return (FloodZoneLegendBinding)bind(component, view, R.layout.flood_zone_legend);
  }
}
