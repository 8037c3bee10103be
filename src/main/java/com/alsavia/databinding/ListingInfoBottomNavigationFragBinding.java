/*
 * Binding type for listing_info_bottom_navigation_frag that exposes the contact button, the
 * previous and next image buttons, and a bindable ListingInfoViewModel. The view model sits in
 * mViewModel: getViewModel reads it, and only the subclass's setViewModel writes it, so that the
 * write also marks the binding dirty. All inflate and bind overloads pass this layout id to
 * ViewDataBinding, with DataBindingUtil's default component filling in when none is given.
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

public abstract class ListingInfoBottomNavigationFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton contactAgentButton;

  @NonNull
  public final android.widget.ImageButton nextListingButton;

  @NonNull
  public final android.widget.ImageButton previousListingButton;

  /**
   * Protected so the concrete class's setter and click handler can reach it directly; it stays
   * null until setViewModel is called.
   */
  @Bindable
  protected com.alsavia.ui.listingInfo.ListingInfoViewModel mViewModel;

  /**
   * The parameters arrive as contact, next, previous, and the subclass picks the matching
   * mapBindings slot for each.
   */
  protected ListingInfoBottomNavigationFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton contactAgentButton,
      android.widget.ImageButton nextListingButton,
      android.widget.ImageButton previousListingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAgentButton = contactAgentButton;
    this.nextListingButton = nextListingButton;
    this.previousListingButton = previousListingButton;
  }

  /**
   * Abstract so the implementation can set a dirty bit and notify observers along with storing the
   * field.
   */
  public abstract void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel viewModel);

  @Nullable
  public com.alsavia.ui.listingInfo.ListingInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListingInfoBottomNavigationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoBottomNavigationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ListingInfoBottomNavigationFragBinding>inflateInternal(inflater, R.layout.listing_info_bottom_navigation_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoBottomNavigationFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoBottomNavigationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the caller must attach the returned view.
    return ViewDataBinding.<ListingInfoBottomNavigationFragBinding>inflateInternal(inflater, R.layout.listing_info_bottom_navigation_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoBottomNavigationFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoBottomNavigationFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is this layout's root.
    return (ListingInfoBottomNavigationFragBinding)bind(component, view, R.layout.listing_info_bottom_navigation_frag);
  }
}
