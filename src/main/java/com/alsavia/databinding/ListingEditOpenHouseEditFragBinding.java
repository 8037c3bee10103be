/*
 * Exposes five views of the listing_edit_open_house_edit_frag layout: a Spinner, a ProgressBar,
 * two RecyclerViews and a MaterialCardView. Every inflate overload ends in inflateInternal with
 * R.layout.listing_edit_open_house_edit_frag, and bind wraps a view already made from that layout.
 * The data binding library then creates the concrete subclass, which feeds these views into the
 * protected constructor. The fields are final, so each binding stays tied to the tree it was built
 * from.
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

public abstract class ListingEditOpenHouseEditFragBinding extends ViewDataBinding {
  /**
   * Set once from the subclass; this class never reassigns or reads its fields.
   */
  @NonNull
  public final android.widget.Spinner openHouseTypeExposedDropdownMenu;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * selectDateRecyclerView and selectTimeRecyclerView share a type, so only the constructor's
   * argument order decides which view each field gets.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectDateRecyclerView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView selectTimeCardView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView selectTimeRecyclerView;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass slot values in exactly
   * this order.
   */
  protected ListingEditOpenHouseEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Spinner openHouseTypeExposedDropdownMenu,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView selectDateRecyclerView,
      com.google.android.material.card.MaterialCardView selectTimeCardView,
      androidx.recyclerview.widget.RecyclerView selectTimeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openHouseTypeExposedDropdownMenu = openHouseTypeExposedDropdownMenu;
    this.progressBar = progressBar;
    this.selectDateRecyclerView = selectDateRecyclerView;
    this.selectTimeCardView = selectTimeCardView;
    this.selectTimeRecyclerView = selectTimeRecyclerView;
  }

  @NonNull
  public static ListingEditOpenHouseEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil.getDefaultComponent() and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false root only provides
    // layout parameters.
    return ViewDataBinding.<ListingEditOpenHouseEditFragBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_edit_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditOpenHouseEditFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached tree, and the caller must attach binding.getRoot().
    return ViewDataBinding.<ListingEditOpenHouseEditFragBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_edit_frag, null, false, component);
  }

  @NonNull
  public static ListingEditOpenHouseEditFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseEditFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout for the cast to hold.
    return (ListingEditOpenHouseEditFragBinding)bind(component, view, R.layout.listing_edit_open_house_edit_frag);
  }
}
