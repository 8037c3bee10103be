/*
 * Exposes the options RecyclerView and a ShimmerFrameLayout from the listing_info_option_bar
 * layout. Static factories inflate that layout or wrap an already inflated view. Each overload
 * without a component supplies DataBindingUtil.getDefaultComponent() and delegates to the
 * deprecated one. That one calls inflateInternal or ViewDataBinding.bind with
 * R.layout.listing_info_option_bar and casts the result. A subclass must find both views and pass
 * them to the protected constructor.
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

public abstract class ListingInfoOptionBarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionsRecyclerView;

  /**
   * Uses the ShimmerFrameLayout type from the com.facebook.shimmer library, which must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

  /**
   * The RecyclerView comes first and the ShimmerFrameLayout second. A subclass must pass them in
   * that order.
   */
  protected ListingInfoOptionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView optionsRecyclerView,
      com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsRecyclerView = optionsRecyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @NonNull
  public static ListingInfoOptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root also becomes the parent of the inflated view, or only
    // supplies its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoOptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed as an untyped Object directly to the runtime.
    return ViewDataBinding.<ListingInfoOptionBarBinding>inflateInternal(inflater, R.layout.listing_info_option_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoOptionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoOptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching leaves the caller to place the returned root.
    return ViewDataBinding.<ListingInfoOptionBarBinding>inflateInternal(inflater, R.layout.listing_info_option_bar, null, false, component);
  }

  @NonNull
  public static ListingInfoOptionBarBinding bind(@NonNull View view) {
    // The view must come from the option-bar layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoOptionBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is reached only if the view carries this layout's binding tag. Otherwise the bind
    // call fails.
    return (ListingInfoOptionBarBinding)bind(component, view, R.layout.listing_info_option_bar);
  }
}
