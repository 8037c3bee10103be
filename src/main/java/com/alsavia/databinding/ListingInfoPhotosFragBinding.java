/*
 * Declares the data-binding holder for the listing photos layout: handles for its pager, photo
 * list, favorites banner, page counter and root container, plus one bindable ListingInfoViewModel
 * variable. All factories resolve through ViewDataBinding with R.layout.listing_info_photos_frag,
 * and the library creates the concrete subclass, which implements setViewModel. Overloads that
 * take no component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanelor.mobile.presentation.ui.listing.banner.favorite.FavoriteBannerContainer;
import com.alsavia.R;
import com.alsavia.ui.common.component.infiniteviewpager.InfiniteViewPager;
import com.alsavia.ui.listingInfo.ListingInfoViewModel;
import com.alsavia.ui.listingInfo.components.photolist.PhotoListViewHolder;

public abstract class ListingInfoPhotosFragBinding extends ViewDataBinding {
  @NonNull
  public final FavoriteBannerContainer favoritesBanner;

  @NonNull
  public final TextView pageNumberTextView;

  @NonNull
  public final ConstraintLayout photoContainer;

  @NonNull
  public final InfiniteViewPager photosViewPager;

  @NonNull
  public final PhotoListViewHolder summaryPhotoLayout;

  /**
   * Set through setViewModel in the subclass and read back by getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected ListingInfoViewModel mViewModel;

  protected ListingInfoPhotosFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FavoriteBannerContainer favoritesBanner, TextView pageNumberTextView,
      ConstraintLayout photoContainer, InfiniteViewPager photosViewPager,
      PhotoListViewHolder summaryPhotoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesBanner = favoritesBanner;
    this.pageNumberTextView = pageNumberTextView;
    this.photoContainer = photoContainer;
    this.photosViewPager = photosViewPager;
    this.summaryPhotoLayout = summaryPhotoLayout;
  }

  /**
   * ListingInfoPhotosFragBindingImpl only stores the model and requests no refresh.
   */
  public abstract void setViewModel(@Nullable ListingInfoViewModel viewModel);

  @Nullable
  public ListingInfoViewModel getViewModel() {
    // Returns whatever was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding registered for this
    // layout id, adding the view to root when attachToRoot is true.
    return ViewDataBinding.<ListingInfoPhotosFragBinding>inflateInternal(inflater, R.layout.listing_info_photos_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPhotosFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ListingInfoPhotosFragBinding>inflateInternal(inflater, R.layout.listing_info_photos_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoPhotosFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoPhotosFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated; the cast relies on the layout id
    // mapping to this class.
    return (ListingInfoPhotosFragBinding)bind(component, view, R.layout.listing_info_photos_frag);
  }
}
