/*
 * Gives typed access to the one RecyclerView in the
 * settings_social_network_publications_bottom_sheet_frag layout. Each inflate and bind overload
 * reaches ViewDataBinding with that layout id. The binding that comes back is cast to this
 * abstract type. Callers then use the recycler field directly, for example to set its adapter.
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

public abstract class SettingsSocialNetworkPublicationsBottomSheetFragBinding extends ViewDataBinding {
  /**
   * The list view inside the sheet. It is final and never null once construction has finished.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView autoPostStatusRecyclerView;

  /**
   * A subclass supplies the RecyclerView it found in the inflated tree, and it is stored
   * unchanged.
   */
  protected SettingsSocialNetworkPublicationsBottomSheetFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView autoPostStatusRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPostStatusRecyclerView = autoPostStatusRecyclerView;
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root lends only its layout parameters, and adding the returned
    // view to a container is left to the caller.
    return ViewDataBinding.<SettingsSocialNetworkPublicationsBottomSheetFragBinding>inflateInternal(inflater, R.layout.settings_social_network_publications_bottom_sheet_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, so the root's layout parameters are not applied until the
    // view is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root together with false means the inflated tree stays detached.
    return ViewDataBinding.<SettingsSocialNetworkPublicationsBottomSheetFragBinding>inflateInternal(inflater, R.layout.settings_social_network_publications_bottom_sheet_frag, null, false, component);
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding bind(@NonNull View view) {
    // Expects the root view of an inflated settings_social_network_publications_bottom_sheet_frag
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsBottomSheetFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (SettingsSocialNetworkPublicationsBottomSheetFragBinding)bind(component, view, R.layout.settings_social_network_publications_bottom_sheet_frag);
  }
}
