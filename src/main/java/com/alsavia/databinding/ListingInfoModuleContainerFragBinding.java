/*
 * Declares the abstract binding for a collapsible container in the listing info module. It exposes
 * title and subtitle text views, an open/close ImageView, a badge layout, a tab table layout, a
 * top divider View and a FrameLayout for content. Instances come from inflate, which creates
 * listing_info_module_container_frag, or from bind on an existing view of it. All paths pass
 * through ViewDataBinding, and the component-less overloads use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ListingInfoModuleContainerFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout badgeLayout;

  @NonNull
  public final android.widget.FrameLayout contentFrameLayout;

  @NonNull
  public final android.widget.ImageView openCloseImageView;

  @NonNull
  public final android.widget.TextView subTitleTextView;

  @NonNull
  public final android.widget.LinearLayout tabTableLayout;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * Typed as a plain View, so any view class at top_divider_view is accepted.
   */
  @NonNull
  public final android.view.View topDividerView;

  /**
   * The seven views arrive in alphabetical field order, not in the slot order the subclass uses.
   */
  protected ListingInfoModuleContainerFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout badgeLayout,
      android.widget.FrameLayout contentFrameLayout,
      android.widget.ImageView openCloseImageView,
      android.widget.TextView subTitleTextView,
      android.widget.LinearLayout tabTableLayout,
      android.widget.TextView titleTextView,
      android.view.View topDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeLayout = badgeLayout;
    this.contentFrameLayout = contentFrameLayout;
    this.openCloseImageView = openCloseImageView;
    this.subTitleTextView = subTitleTextView;
    this.tabTableLayout = tabTableLayout;
    this.titleTextView = titleTextView;
    this.topDividerView = topDividerView;
  }

  @NonNull
  public static ListingInfoModuleContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, passing root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters, and the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ListingInfoModuleContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_module_container_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleContainerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ListingInfoModuleContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_module_container_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleContainerFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleContainerFragBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of the container layout, because the result is cast to this class.
    return (ListingInfoModuleContainerFragBinding)bind(component, view, R.layout.listing_info_module_container_frag);
  }
}
