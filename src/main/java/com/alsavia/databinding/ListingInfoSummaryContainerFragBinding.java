/*
 * Gives access to the listing_info_summary_container_frag layout through data binding, without
 * exposing any child view fields. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout resource and uses DataBindingUtil's default component when the caller passes
 * none. Each bind overload casts the binding the library resolves for a view that is already
 * inflated.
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

public abstract class ListingInfoSummaryContainerFragBinding extends ViewDataBinding {
  protected ListingInfoSummaryContainerFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload that takes a component, so both paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingInfoSummaryContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_container_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that gets no layout params
    // from any parent.
    return ViewDataBinding.<ListingInfoSummaryContainerFragBinding>inflateInternal(inflater, R.layout.listing_info_summary_container_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoSummaryContainerFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoSummaryContainerFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library resolves a binding of this type for the layout id
    // passed with the view.
    return (ListingInfoSummaryContainerFragBinding)bind(component, view, R.layout.listing_info_summary_container_frag);
  }
}
