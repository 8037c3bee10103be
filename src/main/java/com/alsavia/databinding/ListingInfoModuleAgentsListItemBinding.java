/*
 * Declares the abstract binding for one agent row of the listing info module. It holds public
 * references to a ProfileImageView, text views for the full name, corporation, certificate, firm
 * and agent info, and a RecyclerView for actions. Callers get an instance either by inflating
 * listing_info_module_agents_list_item through the inflate overloads or by wrapping an existing
 * row view with bind. Both routes go through ViewDataBinding, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ListingInfoModuleAgentsListItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView actionsRecyclerView;

  @NonNull
  public final android.widget.TextView agentInfo;

  @NonNull
  public final android.widget.TextView certificateTextView;

  @NonNull
  public final android.widget.TextView corporationNameTextView;

  @NonNull
  public final android.widget.TextView firmNameTextView;

  @NonNull
  public final android.widget.TextView fullNameTextView;

  /**
   * This field is typed as the app's own ProfileImageView, so the row's image view must be of that
   * class or the subclass's cast fails.
   */
  @NonNull
  public final com.alsavia.ui.profile.ProfileImageView profileImageView;

  /**
   * The seven views arrive in alphabetical field order, not in the slot order the subclass uses to
   * look them up.
   */
  protected ListingInfoModuleAgentsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView actionsRecyclerView,
      android.widget.TextView agentInfo,
      android.widget.TextView certificateTextView,
      android.widget.TextView corporationNameTextView,
      android.widget.TextView firmNameTextView,
      android.widget.TextView fullNameTextView,
      com.alsavia.ui.profile.ProfileImageView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsRecyclerView = actionsRecyclerView;
    this.agentInfo = agentInfo;
    this.certificateTextView = certificateTextView;
    this.corporationNameTextView = corporationNameTextView;
    this.firmNameTextView = firmNameTextView;
    this.fullNameTextView = fullNameTextView;
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout with root as parent, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ListingInfoModuleAgentsListItemBinding>inflateInternal(inflater, R.layout.listing_info_module_agents_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root view.
    return ViewDataBinding.<ListingInfoModuleAgentsListItemBinding>inflateInternal(inflater, R.layout.listing_info_module_agents_list_item, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleAgentsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleAgentsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an already inflated agents row, because the result is cast to
    // this class.
    return (ListingInfoModuleAgentsListItemBinding)bind(component, view, R.layout.listing_info_module_agents_list_item);
  }
}
