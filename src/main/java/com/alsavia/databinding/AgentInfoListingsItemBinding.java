/*
 * Binds the agent_info_listings_item layout to an AgentListingCountViewModel and exposes its
 * listingConfigLayout view. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with that layout id, the shorter ones supplying
 * DataBindingUtil's default component. The view model lives in the protected mViewModel field,
 * while setViewModel is left abstract for a subclass to implement.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class AgentInfoListingsItemBinding extends ViewDataBinding {
  @NonNull
  public final com.alsavia.ui.profile.LabelBadgeInfoLayout listingConfigLayout;

  @Bindable
  protected com.alsavia.ui.agent.listing.AgentListingCountViewModel mViewModel;

  /**
   * Keeps the given listingConfigLayout view; the remaining arguments go to ViewDataBinding
   * unchanged.
   */
  protected AgentInfoListingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alsavia.ui.profile.LabelBadgeInfoLayout listingConfigLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listingConfigLayout = listingConfigLayout;
  }

  public abstract void setViewModel(@Nullable com.alsavia.ui.agent.listing.AgentListingCountViewModel viewModel);

  @Nullable
  public com.alsavia.ui.agent.listing.AgentListingCountViewModel getViewModel() {
    // Returns whatever was last stored in mViewModel, or null before any view model has been
    // stored.
    return mViewModel;
  }

  @NonNull
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root; false uses root only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgentInfoListingsItemBinding>inflateInternal(inflater, R.layout.agent_info_listings_item, root, attachToRoot, component);
  }

  @NonNull
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoListingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view is returned detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<AgentInfoListingsItemBinding>inflateInternal(inflater, R.layout.agent_info_listings_item, null, false, component);
  }

  @NonNull
  public static AgentInfoListingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentInfoListingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the result to this type.
    return (AgentInfoListingsItemBinding)bind(component, view, R.layout.agent_info_listings_item);
  }
}
