/*
 * Gives typed access to four views of the off_market_listing_sell_score_fragment layout and static
 * ways to create that access. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id. The data
 * binding runtime then returns its concrete subclass for that id, so callers never build this type
 * directly. The protected constructor sets the four public fields once, and after that they are
 * only read.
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

public abstract class OffMarketListingSellScoreFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout sellScoreLegendLayout;

  @NonNull
  public final android.widget.TextView sellScoreRatingTextView;

  @NonNull
  public final android.widget.TextView sellScoreTextView;

  @NonNull
  public final android.widget.TextView sellScoreTitleTextView;

  /**
   * Subclasses must pass the views in this order: title, score, rating, then legend layout. Three
   * of them are TextViews, so a swapped argument would still compile and would quietly point the
   * fields at the wrong views.
   */
  protected OffMarketListingSellScoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView sellScoreTitleTextView,
      android.widget.TextView sellScoreTextView,
      android.widget.TextView sellScoreRatingTextView,
      android.widget.LinearLayout sellScoreLegendLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sellScoreLegendLayout = sellScoreLegendLayout;
    this.sellScoreRatingTextView = sellScoreRatingTextView;
    this.sellScoreTextView = sellScoreTextView;
    this.sellScoreTitleTextView = sellScoreTitleTextView;
  }

  @NonNull
  public static OffMarketListingSellScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered through DataBindingUtil, and it is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, LayoutInflater takes layout params from it even if attachToRoot is
    // false. With attachToRoot true, the new tree is added to root.
    return ViewDataBinding.<OffMarketListingSellScoreFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_sell_score_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingSellScoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<OffMarketListingSellScoreFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_sell_score_fragment, null, false, component);
  }

  @NonNull
  public static OffMarketListingSellScoreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingSellScoreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from this same layout, because the runtime picks
    // the binding class by the layout id.
    return (OffMarketListingSellScoreFragmentBinding)bind(component, view, R.layout.off_market_listing_sell_score_fragment);
  }
}
