/*
 * Declares the binding type for home_menu_recyclerview, exposing its RecyclerView, and the static
 * ways to obtain one. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart inflates
 * or binds R.layout.home_menu_recyclerview through the ViewDataBinding helpers and casts the
 * result.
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

public abstract class HomeMenuRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;

  /**
   * Subclasses supply the RecyclerView they located; _localFieldCount is the number of observed
   * fields the base class tracks.
   */
  protected HomeMenuRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView menuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeMenuRecyclerviewBinding>inflateInternal(inflater, R.layout.home_menu_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false yields a detached view tree that the caller must add itself.
    return ViewDataBinding.<HomeMenuRecyclerviewBinding>inflateInternal(inflater, R.layout.home_menu_recyclerview, null, false, component);
  }

  @NonNull
  public static HomeMenuRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for view under this layout id, narrowed here to this
    // type.
    return (HomeMenuRecyclerviewBinding)bind(component, view, R.layout.home_menu_recyclerview);
  }
}
