/*
 * Gives typed access to four views of the settings_frag layout: two TextViews and two
 * LinearLayouts. Its static inflate and bind factories go through ViewDataBinding, which creates
 * the concrete subclass whose constructor fills these fields. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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

public abstract class SettingsFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView appVersionTextView;

  @NonNull
  public final android.widget.LinearLayout settingItemsLayout;

  @NonNull
  public final android.widget.LinearLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView userDeviceIdTextView;

  /**
   * Parameters are in alphabetical field order; the subclass chooses which bindings[] slot feeds
   * each one.
   */
  protected SettingsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView appVersionTextView,
      android.widget.LinearLayout settingItemsLayout,
      android.widget.LinearLayout swipeRefreshLayout,
      android.widget.TextView userDeviceIdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionTextView = appVersionTextView;
    this.settingItemsLayout = settingItemsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userDeviceIdTextView = userDeviceIdTextView;
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; attachToRoot decides whether the inflated tree is added to root or
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated explicit-component form; inflation always uses R.layout.settings_frag.
    return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<SettingsFragBinding>inflateInternal(inflater, R.layout.settings_frag, null, false, component);
  }

  @NonNull
  public static SettingsFragBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to a SettingsFragBinding subclass.
    return (SettingsFragBinding)bind(component, view, R.layout.settings_frag);
  }
}
