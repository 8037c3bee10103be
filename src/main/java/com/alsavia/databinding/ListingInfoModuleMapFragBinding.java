/*
 * Gives typed access to the map container and the three action buttons of the
 * listing_info_module_map_frag layout. Static factories either inflate that layout or adopt a view
 * that was already inflated. Each factory without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload. That overload
 * calls inflateInternal or ViewDataBinding.bind with R.layout.listing_info_module_map_frag and
 * casts the result. A subclass supplies all four views to the protected constructor.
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

public abstract class ListingInfoModuleMapFragBinding extends ViewDataBinding {
  /**
   * The FrameLayout that holds the map content.
   */
  @NonNull
  public final android.widget.FrameLayout mapContainerLayout;

  @NonNull
  public final android.widget.Button showDirectionsButton;

  @NonNull
  public final android.widget.Button showOnMapButton;

  @NonNull
  public final android.widget.Button showStreetViewButton;

  /**
   * The parameter order (container, directions, map, street view) is what a subclass must follow.
   * It differs from the order in which the views appear by id.
   */
  protected ListingInfoModuleMapFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout mapContainerLayout,
      android.widget.Button showDirectionsButton,
      android.widget.Button showOnMapButton,
      android.widget.Button showStreetViewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapContainerLayout = mapContainerLayout;
    this.showDirectionsButton = showDirectionsButton;
    this.showOnMapButton = showOnMapButton;
    this.showStreetViewButton = showStreetViewButton;
  }

  @NonNull
  public static ListingInfoModuleMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, the inflated view gets no layout parameters from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is declared as Object, so any value is passed straight to the runtime with no
    // type check here.
    return ViewDataBinding.<ListingInfoModuleMapFragBinding>inflateInternal(inflater, R.layout.listing_info_module_map_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleMapFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleMapFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<ListingInfoModuleMapFragBinding>inflateInternal(inflater, R.layout.listing_info_module_map_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleMapFragBinding bind(@NonNull View view) {
    // The view must come from listing_info_module_map_frag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleMapFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the tag on the view identifies this layout. For a view from
    // another layout the bind call fails first.
    return (ListingInfoModuleMapFragBinding)bind(component, view, R.layout.listing_info_module_map_frag);
  }
}
