/*
 * Declares the data-binding type for the home_menu_agent_frag layout. It exposes the board image,
 * the hot sheet and insta view buttons, a progress bar, and the binding of an included layout.
 * Each static inflate or bind overload hands R.layout.home_menu_agent_frag to the ViewDataBinding
 * helpers, and the library builds the concrete subclass for that layout. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(). The subclass supplies the located
 * views through the protected constructor.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.alsavia.R;

public abstract class HomeMenuAgentFragBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boardImageView;

  @NonNull
  public final MaterialButton hotSheetButton;

  @NonNull
  public final MaterialButton instaViewButton;

  @NonNull
  public final ProgressBar instaViewProgressBar;

  /**
   * A nested binding for the included home_menu_recyclerview layout, not a plain view; callers
   * reach its views through its own fields.
   */
  @NonNull
  public final HomeMenuRecyclerviewBinding menuRecyclerViewContainer;

  /**
   * Takes views already resolved by the subclass; _localFieldCount tells ViewDataBinding how many
   * local fields it observes.
   */
  protected HomeMenuAgentFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boardImageView, MaterialButton hotSheetButton, MaterialButton instaViewButton,
      ProgressBar instaViewProgressBar, HomeMenuRecyclerviewBinding menuRecyclerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardImageView = boardImageView;
    this.hotSheetButton = hotSheetButton;
    this.instaViewButton = instaViewButton;
    this.instaViewProgressBar = instaViewProgressBar;
    this.menuRecyclerViewContainer = menuRecyclerViewContainer;
  }

  @NonNull
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library chooses the concrete binding from the layout id, so the returned object is the
    // subclass made for this layout.
    return ViewDataBinding.<HomeMenuAgentFragBinding>inflateInternal(inflater, R.layout.home_menu_agent_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<HomeMenuAgentFragBinding>inflateInternal(inflater, R.layout.home_menu_agent_frag, null, false, component);
  }

  public static HomeMenuAgentFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuAgentFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id is registered to a subclass of this type.
    return (HomeMenuAgentFragBinding)bind(component, view, R.layout.home_menu_agent_frag);
  }
}
