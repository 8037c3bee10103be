/*
 * Gives typed access to one item of the off_market_listing_sell_score_legend_item layout: a plain
 * View and two TextViews. It also offers the static factories that inflate or bind that layout.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind. These return the
 * runtime's concrete subclass for this layout id, so instances only come from those calls. The
 * three fields are final and are set only in the protected constructor.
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

public abstract class OffMarketListingSellScoreLegendItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView legendRangeTextView;

  @NonNull
  public final android.widget.TextView legendLabelTextView;

  @NonNull
  public final android.view.View legendColorView;

  /**
   * Subclasses pass the plain View first, then the label, then the range. Label and range are both
   * TextViews, so swapping them would compile and still mix up the two fields.
   */
  protected OffMarketListingSellScoreLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View legendColorView,
      android.widget.TextView legendLabelTextView,
      android.widget.TextView legendRangeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendRangeTextView = legendRangeTextView;
    this.legendLabelTextView = legendLabelTextView;
    this.legendColorView = legendColorView;
  }

  @NonNull
  public static OffMarketListingSellScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null it supplies layout params. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<OffMarketListingSellScoreLegendItemBinding>inflateInternal(inflater, R.layout.off_market_listing_sell_score_legend_item, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingSellScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the returned root detached, with no parent layout
    // params until it is added somewhere.
    return ViewDataBinding.<OffMarketListingSellScoreLegendItemBinding>inflateInternal(inflater, R.layout.off_market_listing_sell_score_legend_item, null, false, component);
  }

  @NonNull
  public static OffMarketListingSellScoreLegendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreLegendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, because the runtime looks up
    // the binding class by layout id.
    return (OffMarketListingSellScoreLegendItemBinding)bind(component, view, R.layout.off_market_listing_sell_score_legend_item);
  }
}
