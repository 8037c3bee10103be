/*
 * Declares the data-binding holder for the main activity layout, exposing a bottom-sheet
 * RelativeLayout and a FragmentContainerView. Every factory ends in ViewDataBinding's
 * inflateInternal or bind, keyed by R.layout.main_activity. The overloads that take no component
 * supply DataBindingUtil.getDefaultComponent(), and the library returns the concrete subclass.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alsavia.R;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final FragmentContainerView mainMenuNavHostFragment;

  /**
   * Only the two public views are stored here; the subclass keeps the layout's other views in
   * private fields.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSheet, FragmentContainerView mainMenuNavHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.mainMenuNavHostFragment = mainMenuNavHostFragment;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for an existing view of this layout; the cast assumes the id maps to
    // this class.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
