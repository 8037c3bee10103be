/*
 * Declares the data-binding type for the off-market listing bottom sheet layout. Public final
 * fields expose each view that has an ID. A bindable field holds the one view model the layout
 * reads. The inflate methods pass this layout's resource to ViewDataBinding.inflateInternal, and
 * bind attaches to a view already inflated from that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The subclass supplies
 * setOffMarketMlsListingInfoViewModel and the binding logic; the constructor here only stores the
 * views it is given.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel;

public abstract class OffMarketListingInfoBottomSheetDialogFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding refers to the
   * same view objects for its whole life.
   */
  @NonNull
  public final TextView addressTextView;

  /**
   * This and the other FragmentContainerView fields are hosts for child fragments; nothing in this
   * binding sets their contents.
   */
  @NonNull
  public final FragmentContainerView characteristicInfoFragment;

  @NonNull
  public final FragmentContainerView estimatedValueInfoFragment;

  @NonNull
  public final FragmentContainerView locationInfoFragment;

  @NonNull
  public final FragmentContainerView marketSaleInfoFragment;

  /**
   * This is the only view whose state the subclass changes when bindings run: its enabled flag,
   * its text and its button color.
   */
  @NonNull
  public final MaterialButton mlsListingButton;

  @NonNull
  public final TextView moreInfoTextView;

  @NonNull
  public final FragmentContainerView mortgageHistoryInfoFragment;

  @NonNull
  public final FragmentContainerView mortgageInfoFragment;

  @NonNull
  public final LinearLayout offMarketListingDetailsLayout;

  @NonNull
  public final FragmentContainerView ownerInfoFragment;

  @NonNull
  public final MaterialCardView photoContainer;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView pill;

  @NonNull
  public final AppProgressBar progressBar;

  /**
   * The subclass fills this from slot 0 of its bindings array, which is the layout root.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final FragmentContainerView saleHistoryInfoFragment;

  @NonNull
  public final TextView salePriceTextView;

  @NonNull
  public final FragmentContainerView sellScoreFragment;

  @NonNull
  public final FragmentContainerView taxInfoFragment;

  @NonNull
  public final TextView unavailableTextView;

  @Bindable
  protected OffMarketMlsListingInfoViewModel mOffMarketMlsListingInfoViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, which reserves one observed field slot in the base
   * class for the view model's listings LiveData.
   */
  protected OffMarketListingInfoBottomSheetDialogFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView addressTextView,
      FragmentContainerView characteristicInfoFragment,
      FragmentContainerView estimatedValueInfoFragment,
      FragmentContainerView locationInfoFragment,
      FragmentContainerView marketSaleInfoFragment, MaterialButton mlsListingButton,
      TextView moreInfoTextView, FragmentContainerView mortgageHistoryInfoFragment,
      FragmentContainerView mortgageInfoFragment, LinearLayout offMarketListingDetailsLayout,
      FragmentContainerView ownerInfoFragment, MaterialCardView photoContainer, ImageView photoView,
      ImageView pill, AppProgressBar progressBar, NestedScrollView rootScrollView,
      FragmentContainerView saleHistoryInfoFragment, TextView salePriceTextView,
      FragmentContainerView sellScoreFragment, FragmentContainerView taxInfoFragment,
      TextView unavailableTextView) {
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
    this.pill = pill;
    this.progressBar = progressBar;
    this.rootScrollView = rootScrollView;
    this.saleHistoryInfoFragment = saleHistoryInfoFragment;
    this.salePriceTextView = salePriceTextView;
    this.sellScoreFragment = sellScoreFragment;
    this.taxInfoFragment = taxInfoFragment;
    this.unavailableTextView = unavailableTextView;
  }

  /**
   * The subclass stores the model, sets a dirty bit and requests a rebind, so the views change
   * only when pending bindings execute and not during this call.
   */
  public abstract void setOffMarketMlsListingInfoViewModel(
      @Nullable OffMarketMlsListingInfoViewModel offMarketMlsListingInfoViewModel);

  /**
   * Returns whatever the setter last stored, including null.
   */
  @Nullable
  public OffMarketMlsListingInfoViewModel getOffMarketMlsListingInfoViewModel() {
    return mOffMarketMlsListingInfoViewModel;
  }

  /**
   * With no parent, the root view gets no layout params from one, and the caller must attach
   * binding.getRoot() itself.
   */
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view.
    return ViewDataBinding.<OffMarketListingInfoBottomSheetDialogFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_bottom_sheet_dialog_fragment, null, false, component);
  }

  /**
   * A non-null root supplies layout params, and the view is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so the rules in the Javadoc above apply here
    // too.
    return ViewDataBinding.<OffMarketListingInfoBottomSheetDialogFragmentBinding>inflateInternal(inflater, R.layout.off_market_listing_info_bottom_sheet_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * The view must come from this layout, because the lookup in the base bind is keyed by this
   * layout's resource ID.
   */
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OffMarketListingInfoBottomSheetDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (OffMarketListingInfoBottomSheetDialogFragmentBinding)bind(component, view, R.layout.off_market_listing_info_bottom_sheet_dialog_fragment);
  }
}
