/*
 * Wraps a listing_edit_open_house_list_item view made of three TextViews and a FrameLayout. The
 * inflate overloads create a fresh tree from R.layout.listing_edit_open_house_list_item, and bind
 * wraps a tree that already exists. Both paths pass through the data binding library, which
 * creates the concrete subclass and fills the final fields through the protected constructor.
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

public abstract class ListingEditOpenHouseListItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it refers to the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final android.widget.TextView openHouseDateTextView;

  /**
   * The only field that is not a TextView; as a FrameLayout it can hold child views added at run
   * time.
   */
  @NonNull
  public final android.widget.FrameLayout openHouseDetailContainer;

  @NonNull
  public final android.widget.TextView openHouseTimeTextView;

  @NonNull
  public final android.widget.TextView openHouseType;

  /**
   * Arguments follow alphabetical field order, which the subclass matches when it reads its slots.
   */
  protected ListingEditOpenHouseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView openHouseDateTextView,
      android.widget.FrameLayout openHouseDetailContainer,
      android.widget.TextView openHouseTimeTextView,
      android.widget.TextView openHouseType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openHouseDateTextView = openHouseDateTextView;
    this.openHouseDetailContainer = openHouseDetailContainer;
    this.openHouseTimeTextView = openHouseTimeTextView;
    this.openHouseType = openHouseType;
  }

  @NonNull
  public static ListingEditOpenHouseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent with attachToRoot false gives the new view the parent's layout parameters
    // without adding it to the parent.
    return ViewDataBinding.<ListingEditOpenHouseListItemBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditOpenHouseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view gets no parent-based layout parameters and is returned detached.
    return ViewDataBinding.<ListingEditOpenHouseListItemBinding>inflateInternal(inflater, R.layout.listing_edit_open_house_list_item, null, false, component);
  }

  @NonNull
  public static ListingEditOpenHouseListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditOpenHouseListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ListingEditOpenHouseListItemBinding)bind(component, view, R.layout.listing_edit_open_house_list_item);
  }
}
