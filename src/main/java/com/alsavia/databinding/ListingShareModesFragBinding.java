/*
 * Gives typed access to the views of the listing_share_modes_frag layout, a RecyclerView and a
 * TextView, through two final fields that the constructor sets once. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already
 * inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * overload that does. The class is abstract, so every instance comes from
 * ListingShareModesFragBindingImpl, which collects the views and hands them to the protected
 * constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;

public abstract class ListingShareModesFragBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shareModesListRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the Impl passes 0
   * because this layout observes none.
   */
  protected ListingShareModesFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView shareModesListRecyclerView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareModesListRecyclerView = shareModesListRecyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ListingShareModesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingShareModesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params, and when attachToRoot is true the view is
    // also added to root as a child.
    return ViewDataBinding.<ListingShareModesFragBinding>inflateInternal(inflater, R.layout.listing_share_modes_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingShareModesFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingShareModesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned view has no parent and gets no layout
    // params from one.
    return ViewDataBinding.<ListingShareModesFragBinding>inflateInternal(inflater, R.layout.listing_share_modes_frag, null, false, component);
  }

  public static ListingShareModesFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingShareModesFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind helper checks the view against the given layout id; the cast assumes that id
    // maps to this binding type.
    return (ListingShareModesFragBinding)bind(component, view, R.layout.listing_share_modes_frag);
  }
}
