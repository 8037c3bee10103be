/*
 * Gives typed access to the views of the settings_preferences_sort_filter_item layout: a row
 * container and two text views. Every static inflate and bind overload ends in a ViewDataBinding
 * call for that one layout id. The binding returned for that id is cast to this abstract type.
 * Callers then read the public final view fields instead of searching the tree themselves.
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

public abstract class SettingsPreferencesSortFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout sortFilterLayout;

  @NonNull
  public final android.widget.TextView sortFilterValueTextView;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * A subclass passes views it has already looked up in the inflated tree. They are stored exactly
   * as given and, being final, can never be swapped later. The parameter order here is layout,
   * value text, then title, and callers must keep to it.
   */
  protected SettingsPreferencesSortFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout sortFilterLayout,
      android.widget.TextView sortFilterValueTextView,
      android.widget.TextView titleTextView) {
    // The local field count tells the base class how many observable fields to watch. The shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.sortFilterLayout = sortFilterLayout;
    this.sortFilterValueTextView = sortFilterValueTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static SettingsPreferencesSortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesSortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters, and the caller must add the returned root view itself.
    return ViewDataBinding.<SettingsPreferencesSortFilterItemBinding>inflateInternal(inflater, R.layout.settings_preferences_sort_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPreferencesSortFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's root layout parameters are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesSortFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsPreferencesSortFilterItemBinding>inflateInternal(inflater, R.layout.settings_preferences_sort_filter_item, null, false, component);
  }

  @NonNull
  public static SettingsPreferencesSortFilterItemBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated settings_preferences_sort_filter_item
    // layout, not a child inside it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesSortFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (SettingsPreferencesSortFilterItemBinding)bind(component, view, R.layout.settings_preferences_sort_filter_item);
  }
}
