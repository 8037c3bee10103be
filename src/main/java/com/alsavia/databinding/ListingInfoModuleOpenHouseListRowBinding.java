/*
 * Holds the comment, date and time TextViews of one open-house list row, read from
 * listing_info_module_open_house_list_row. Static factories inflate that layout or bind an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and go through the deprecated ones. Those call inflateInternal or ViewDataBinding.bind with the
 * row's layout id and cast the result. A subclass resolves the three TextViews and passes them to
 * the protected constructor in the declared order.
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

public abstract class ListingInfoModuleOpenHouseListRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView commentsTextView;

  @NonNull
  public final android.widget.TextView dateTextView;

  @NonNull
  public final android.widget.TextView timeTextView;

  /**
   * Arguments arrive alphabetically (comments, date, time), which a subclass must respect. The
   * layout's id order is different.
   */
  protected ListingInfoModuleOpenHouseListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView commentsTextView,
      android.widget.TextView dateTextView,
      android.widget.TextView timeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsTextView = commentsTextView;
    this.dateTextView = dateTextView;
    this.timeTextView = timeTextView;
  }

  @NonNull
  public static ListingInfoModuleOpenHouseListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Useful for list rows: passing the list as root with attachToRoot false gives the row correct
    // layout parameters without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleOpenHouseListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and goes unchecked to the runtime.
    return ViewDataBinding.<ListingInfoModuleOpenHouseListRowBinding>inflateInternal(inflater, R.layout.listing_info_module_open_house_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleOpenHouseListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleOpenHouseListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<ListingInfoModuleOpenHouseListRowBinding>inflateInternal(inflater, R.layout.listing_info_module_open_house_list_row, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleOpenHouseListRowBinding bind(@NonNull View view) {
    // The view must have been inflated from the open-house row layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleOpenHouseListRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose binding tag belongs to this row layout. For any other
    // view the bind call fails first.
    return (ListingInfoModuleOpenHouseListRowBinding)bind(component, view, R.layout.listing_info_module_open_house_list_row);
  }
}
