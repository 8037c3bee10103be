/*
 * Declares the typed view fields and bindable view-model slot for listing_info_summary_frag under
 * the data binding library. A concrete subclass implements setViewModel and the rebinding logic.
 * Every factory method funnels into ViewDataBinding.inflateInternal or bind, keyed by the layout
 * id, and the library returns the binding for that layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent, while the deprecated overloads let callers supply one.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.ObliqueStrikeTextView;
import com.alsavia.ui.listingInfo.ListingInfoViewModel;

public abstract class ListingInfoSummaryFragBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bannerTextView;

  @NonNull
  public final TextView listingStatusTextView;

  @NonNull
  public final TextView mlsNumberTextView;

  @NonNull
  public final ObliqueStrikeTextView previousPriceTextView;

  @NonNull
  public final LinearLayout price2Layout;

  @NonNull
  public final TextView price2TextView;

  @NonNull
  public final TextView priceDropInfoTextView;

  @NonNull
  public final TextView priceInfo2TextView;

  @NonNull
  public final TextView priceInfoTextView;

  @NonNull
  public final TextView priceTextView;

  @Bindable
  protected ListingInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already cast by the subclass from its mapped views.
   */
  protected ListingInfoSummaryFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTextView, TextView bannerTextView, TextView listingStatusTextView,
      TextView mlsNumberTextView, ObliqueStrikeTextView previousPriceTextView,
      LinearLayout price2Layout, TextView price2TextView, TextView priceDropInfoTextView,
      TextView priceInfo2TextView, TextView priceInfoTextView, TextView priceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.bannerTextView = bannerTextView;
    this.listingStatusTextView = listingStatusTextView;
    this.mlsNumberTextView = mlsNumberTextView;
    this.previousPriceTextView = previousPriceTextView;
    this.price2Layout = price2Layout;
    this.price2TextView = price2TextView;
    this.priceDropInfoTextView = priceDropInfoTextView;
    this.priceInfo2TextView = priceInfo2TextView;
    this.priceInfoTextView = priceInfoTextView;
    this.priceTextView = priceTextView;
  }

  /**
   * Abstract because storing the model must also mark it dirty and schedule a rebind, which only
   * the concrete subclass knows how to do.
   */
  public abstract void setViewModel(@Nullable ListingInfoViewModel viewModel);

  @Nullable
  public ListingInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Unlike the view-binding classes, attachToParent goes straight to inflateInternal, so attaching
   * is left to the library.
   */
  @NonNull
  public static ListingInfoSummaryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id ties this call to listing_info_summary_frag; the library creates the matching
    // binding instance for it.
    return ViewDataBinding.<ListingInfoSummaryFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_frag, parent, attachToParent, component);
  }

  /**
   * Detached inflation with the default component: no parent and no attachment.
   */
  @NonNull
  public static ListingInfoSummaryFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingInfoSummaryFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_frag, null, false, component);
  }

  /**
   * Binds an already inflated view tree with the default component instead of inflating a new one.
   */
  @NonNull
  public static ListingInfoSummaryFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type for the given view.
    return (ListingInfoSummaryFragBinding)bind(component, view, R.layout.listing_info_summary_frag);
  }
}
