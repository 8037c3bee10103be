/*
 * Binding type for listing_info_frag that exposes its containers, the scroll view, the
 * bottom-sheet handle, the card, and two nested ListingInfoToolbarBinding objects for the left and
 * right toolbars. It also holds three bindable variables: isPortrait, slideOffset and viewModel.
 * Each variable lives in a protected field that its getter returns; only the abstract setter,
 * implemented by the concrete class, writes it, so the write also marks the binding dirty and
 * notifies observers. The inflate and bind overloads all pass this layout id to ViewDataBinding,
 * falling back to DataBindingUtil's default component.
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

public abstract class ListingInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bottomSheetHandle;

  @NonNull
  public final android.widget.FrameLayout imagesContainer;

  @NonNull
  public final androidx.core.widget.NestedScrollView leftListingInfoScrollView;

  /**
   * This holds a nested binding, not a view; the toolbar's own views and root are reached through
   * it.
   */
  @NonNull
  public final com.alsavia.databinding.ListingInfoToolbarBinding leftListingInfoToolbar;

  @NonNull
  public final android.widget.FrameLayout leftListingPhotosFragment;

  @NonNull
  public final com.google.android.material.card.MaterialCardView listingCartContainer;

  @NonNull
  public final android.widget.FrameLayout mainListingInfoContainer;

  @NonNull
  public final com.alsavia.databinding.ListingInfoToolbarBinding rightListingInfoToolbar;

  @NonNull
  public final android.widget.FrameLayout rightListingPhotosFragment;

  /**
   * Boxed Boolean, so null is a valid value and is what getIsPortrait returns before any set.
   */
  @Bindable
  protected java.lang.Boolean mIsPortrait;

  /**
   * Boxed Float, null until setSlideOffset is called.
   */
  @Bindable
  protected java.lang.Float mSlideOffset;

  /**
   * Protected so the concrete setter can write it directly.
   */
  @Bindable
  protected com.alsavia.ui.listingInfo.ListingInfoViewModel mViewModel;

  /**
   * The parameter order is alphabetical by field, not by mapBindings slot; the subclass casts each
   * slot to the matching parameter.
   */
  protected ListingInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView bottomSheetHandle,
      android.widget.FrameLayout imagesContainer,
      androidx.core.widget.NestedScrollView leftListingInfoScrollView,
      com.alsavia.databinding.ListingInfoToolbarBinding leftListingInfoToolbar,
      android.widget.FrameLayout leftListingPhotosFragment,
      com.google.android.material.card.MaterialCardView listingCartContainer,
      android.widget.FrameLayout mainListingInfoContainer,
      com.alsavia.databinding.ListingInfoToolbarBinding rightListingInfoToolbar,
      android.widget.FrameLayout rightListingPhotosFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetHandle = bottomSheetHandle;
    this.imagesContainer = imagesContainer;
    this.leftListingInfoScrollView = leftListingInfoScrollView;
    this.leftListingInfoToolbar = leftListingInfoToolbar;
    this.leftListingPhotosFragment = leftListingPhotosFragment;
    this.listingCartContainer = listingCartContainer;
    this.mainListingInfoContainer = mainListingInfoContainer;
    this.rightListingInfoToolbar = rightListingInfoToolbar;
    this.rightListingPhotosFragment = rightListingPhotosFragment;
  }

  /**
   * Implemented by the concrete class, which sets this variable's dirty bit and notifies
   * observers.
   */
  public abstract void setIsPortrait(@Nullable java.lang.Boolean isPortrait);

  @Nullable
  public java.lang.Boolean getIsPortrait() {
    return mIsPortrait;
  }

  public abstract void setSlideOffset(@Nullable java.lang.Float slideOffset);

  @Nullable
  public java.lang.Float getSlideOffset() {
    return mSlideOffset;
  }

  public abstract void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel viewModel);

  @Nullable
  public com.alsavia.ui.listingInfo.ListingInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListingInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters; the view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingInfoFragBinding>inflateInternal(inflater, R.layout.listing_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view comes back with no parent.
    return ViewDataBinding.<ListingInfoFragBinding>inflateInternal(inflater, R.layout.listing_info_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of listing_info_frag.
    return (ListingInfoFragBinding)bind(component, view, R.layout.listing_info_frag);
  }
}
