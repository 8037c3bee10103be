/*
 * Gives typed access to ten views of the settings_social_network_publications_frag layout,
 * covering auto-post configuration, brand-and-share controls, connected-account text and a
 * Facebook pages list. The static inflate and bind overloads all reach ViewDataBinding with that
 * layout id and cast the result to this abstract type. The views are handed to the constructor by
 * a subclass and kept in final fields, so they stay fixed for the life of the binding. Callers set
 * adapters, listeners and text on these fields directly.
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

public abstract class SettingsSocialNetworkPublicationsFragBinding extends ViewDataBinding {
  /**
   * A Material Components card that wraps the auto-post section.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView autoPostCardView;

  /**
   * The list of auto-post configuration entries. Its adapter is left for the caller to set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView autoPostConfigRecyclerView;

  @NonNull
  public final android.widget.TextView autoPostTitleTextView;

  /**
   * A plain LinearLayout container; it is separate from the switch and button fields, which hold
   * their own views.
   */
  @NonNull
  public final android.widget.LinearLayout brandAndShareLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton brandAndSharePreviewButton;

  /**
   * SwitchCompat from AppCompat, so its checked state and change listener come from that class.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat brandAndShareSwitch;

  @NonNull
  public final android.widget.TextView connectedAccountNameTextView;

  @NonNull
  public final android.widget.TextView connectedAccountStatusTextView;

  /**
   * Typed as a LinearLayout, not a Button. Only View-level methods such as setOnClickListener are
   * available on it.
   */
  @NonNull
  public final android.widget.LinearLayout facebookPagesButton;

  /**
   * The list of pages. As with the other list, its adapter and layout manager are set by the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView facebookPagesRecyclerView;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout. A
   * subclass must pass its views in exactly this order, or views of the same type would land in
   * the wrong field: swapping the two TextViews for the account name and status would compile, but
   * bind the wrong text.
   */
  protected SettingsSocialNetworkPublicationsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView autoPostCardView,
      androidx.recyclerview.widget.RecyclerView autoPostConfigRecyclerView,
      android.widget.TextView autoPostTitleTextView,
      android.widget.LinearLayout brandAndShareLayout,
      com.google.android.material.button.MaterialButton brandAndSharePreviewButton,
      androidx.appcompat.widget.SwitchCompat brandAndShareSwitch,
      android.widget.TextView connectedAccountNameTextView,
      android.widget.TextView connectedAccountStatusTextView,
      android.widget.LinearLayout facebookPagesButton,
      androidx.recyclerview.widget.RecyclerView facebookPagesRecyclerView) {
    // The local field count is the number of observable fields the base class will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPostCardView = autoPostCardView;
    this.autoPostConfigRecyclerView = autoPostConfigRecyclerView;
    this.autoPostTitleTextView = autoPostTitleTextView;
    this.brandAndShareLayout = brandAndShareLayout;
    this.brandAndSharePreviewButton = brandAndSharePreviewButton;
    this.brandAndShareSwitch = brandAndShareSwitch;
    this.connectedAccountNameTextView = connectedAccountNameTextView;
    this.connectedAccountStatusTextView = connectedAccountStatusTextView;
    this.facebookPagesButton = facebookPagesButton;
    this.facebookPagesRecyclerView = facebookPagesRecyclerView;
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root supplies only
    // layout parameters.
    return ViewDataBinding.<SettingsSocialNetworkPublicationsFragBinding>inflateInternal(inflater, R.layout.settings_social_network_publications_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters wait until the view is attached elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsSocialNetworkPublicationsFragBinding>inflateInternal(inflater, R.layout.settings_social_network_publications_frag, null, false, component);
  }

  @NonNull
  public static SettingsSocialNetworkPublicationsFragBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated settings_social_network_publications_frag
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsSocialNetworkPublicationsFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a subclass of this type.
    return (SettingsSocialNetworkPublicationsFragBinding)bind(component, view, R.layout.settings_social_network_publications_frag);
  }
}
