/*
 * Abstract binding for off_market_listing_info_fragment that holds final references to twenty-one
 * views of the layout and one bindable view model variable. The views are eleven fragment
 * containers, four text views, a button, a progress bar, a frame with an image view, a scroll view
 * and a linear layout. A subclass supplies every view through the protected constructor and
 * implements the setter for the view model. The getter reads back the same protected field that
 * the setter fills. The static factories inflate the layout or bind an existing view, defaulting
 * to DataBindingUtil's default component.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class OffMarketListingInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressTextView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView characteristicInfoFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView estimatedValueInfoFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView locationInfoFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView marketSaleInfoFragment;

  @NonNull
  public final com.google.android.material.button.MaterialButton mlsListingButton;

  @NonNull
  public final android.widget.TextView moreInfoTextView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mortgageHistoryInfoFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mortgageInfoFragment;

  @NonNull
  public final android.widget.LinearLayout offMarketListingDetailsLayout;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView ownerInfoFragment;

  @NonNull
  public final android.widget.FrameLayout photoContainer;

  @NonNull
  public final android.widget.ImageView photoView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.core.widget.NestedScrollView rootScrollView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView saleHistoryInfoFragment;

  @NonNull
  public final android.widget.TextView salePriceTextView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView sellScoreFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView specialAssessmentInfoFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView taxInfoFragment;

  @NonNull
  public final android.widget.TextView unavailableTextView;

  @Bindable
  protected com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel mOffMarketMlsListingInfoViewModel;

  /**
   * Parameters follow alphabetical field order, and eleven of them share the FragmentContainerView
   * type. Passing two containers in swapped positions would compile but attach the wrong view to
   * each field.
   */
  protected OffMarketListingInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addressTextView,
      androidx.fragment.app.FragmentContainerView characteristicInfoFragment,
      androidx.fragment.app.FragmentContainerView estimatedValueInfoFragment,
      androidx.fragment.app.FragmentContainerView locationInfoFragment,
      androidx.fragment.app.FragmentContainerView marketSaleInfoFragment,
      com.google.android.material.button.MaterialButton mlsListingButton,
      android.widget.TextView moreInfoTextView,
      androidx.fragment.app.FragmentContainerView mortgageHistoryInfoFragment,
      androidx.fragment.app.FragmentContainerView mortgageInfoFragment,
      android.widget.LinearLayout offMarketListingDetailsLayout,
      androidx.fragment.app.FragmentContainerView ownerInfoFragment,
      android.widget.FrameLayout photoContainer,
      android.widget.ImageView photoView,
      android.widget.ProgressBar progressBar,
      androidx.core.widget.NestedScrollView rootScrollView,
      androidx.fragment.app.FragmentContainerView saleHistoryInfoFragment,
      android.widget.TextView salePriceTextView,
      androidx.fragment.app.FragmentContainerView sellScoreFragment,
      androidx.fragment.app.FragmentContainerView specialAssessmentInfoFragment,
      androidx.fragment.app.FragmentContainerView taxInfoFragment,
      android.widget.TextView unavailableTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.characteristicInfoFragment = characteristicInfoFragment;
    this.estimatedValueInfoFragment = estimatedValueInfoFragment;
    this.locationInfoFragment = locationInfoFragment;
    this.marketSaleInfoFragment = marketSaleInfoFragment;
    this.mlsListingButton = mlsListingButton;
    this.moreInfoTextView = moreInfoTextView;
    this.mortgageHistoryInfoFragment = mortgageHistoryInfoFragment;
    this.mortgageInfoFragment = mortgageInfoFragment;
    this.offMarketListingDetailsLayout = offMarketListingDetailsLayout;
    this.ownerInfoFragment = ownerInfoFragment;
    this.photoContainer = photoContainer;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.rootScrollView = rootScrollView;
    this.saleHistoryInfoFragment = saleHistoryInfoFragment;
    this.salePriceTextView = salePriceTextView;
    this.sellScoreFragment = sellScoreFragment;
    this.specialAssessmentInfoFragment = specialAssessmentInfoFragment;
    this.taxInfoFragment = taxInfoFragment;
    this.unavailableTextView = unavailableTextView;
  }

  /**
   * Implementations must assign mOffMarketMlsListingInfoViewModel, because the getter reads that
   * field; the parameter may be null.
   */
  public abstract void setOffMarketMlsListingInfoViewModel(@Nullable com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel offMarketMlsListingInfoViewModel);

  @Nullable
  public com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel getOffMarketMlsListingInfoViewModel() {
    // Returns null until a setter has stored a value, since nothing in this class assigns the
    // field.
    return mOffMarketMlsListingInfoViewModel;
  }

  @NonNull
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root with attachToRoot true gets the inflated tree
    // added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OffMarketListingInfoFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and carries no container layout parameters.
    return ViewDataBinding.<OffMarketListingInfoFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_fragment, null, false, component);
  }

  @NonNull
  public static OffMarketListingInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffMarketListingInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the view must be the root of an
    // off_market_listing_info_fragment hierarchy.
    return (OffMarketListingInfoFragmentBinding)bind(component, view, R.layout.off_market_listing_info_fragment);
  }
}
