/*
 * Gives typed access to the settings_sync_config_frag layout's RecyclerView and its ComposeView
 * toolbar. Every inflate and bind overload passes that layout id to ViewDataBinding and casts the
 * returned binding to this abstract type. Callers then fill the list and supply the toolbar's
 * Compose content through the two final fields.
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

public abstract class SettingsSyncConfigFragBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView syncConfigRecyclerView;

  /**
   * Despite its name, this is a ComposeView: its content is provided with setContent, not through
   * a Toolbar API.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView toolbar;

  /**
   * The list comes first and the toolbar second here. That is the reverse of their id slots in the
   * shown subclass.
   */
  protected SettingsSyncConfigFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView syncConfigRecyclerView,
      androidx.compose.ui.platform.ComposeView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.syncConfigRecyclerView = syncConfigRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SettingsSyncConfigFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSyncConfigFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<SettingsSyncConfigFragBinding>inflateInternal(inflater, R.layout.settings_sync_config_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsSyncConfigFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSyncConfigFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsSyncConfigFragBinding>inflateInternal(inflater, R.layout.settings_sync_config_frag, null, false, component);
  }

  @NonNull
  public static SettingsSyncConfigFragBinding bind(@NonNull View view) {
    // Expects the root of an inflated settings_sync_config_frag layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSyncConfigFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding created for this layout id being of this type.
    return (SettingsSyncConfigFragBinding)bind(component, view, R.layout.settings_sync_config_frag);
  }
}
