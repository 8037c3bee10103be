/*
 * Abstract data-binding holder for the dynamic menu modal layout, exposing a bottom sheet, two
 * fragment containers and an included toolbar binding. Subclasses hand the resolved views to the
 * protected constructor. Every static inflate and bind overload routes to ViewDataBinding's
 * inflateInternal or bind with this layout id, which chooses the concrete class. Overloads without
 * a component argument pass DataBindingUtil's default component.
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

public abstract class DynamicMenuModalActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout bottomSheet;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView bottomSheetNavHostFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  /**
   * Binding of an included layout rather than a plain view; the subclass leaves it null when no
   * toolbar view is found.
   */
  @NonNull
  public final com.alsavia.databinding.CommonToolbarBinding toolbar;

  protected DynamicMenuModalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout bottomSheet,
      androidx.fragment.app.FragmentContainerView bottomSheetNavHostFragment,
      androidx.fragment.app.FragmentContainerView navHostFragment,
      com.alsavia.databinding.CommonToolbarBinding toolbar) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetNavHostFragment = bottomSheetNavHostFragment;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DynamicMenuModalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload using the default component, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicMenuModalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root, but the returned binding still
    // refers to the layout's own top view.
    return ViewDataBinding.<DynamicMenuModalActivityBinding>inflateInternal(inflater, R.layout.dynamic_menu_modal_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicMenuModalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicMenuModalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and false, so the views get no parent and no layout params from
    // one.
    return ViewDataBinding.<DynamicMenuModalActivityBinding>inflateInternal(inflater, R.layout.dynamic_menu_modal_activity, null, false, component);
  }

  @NonNull
  public static DynamicMenuModalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicMenuModalActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dynamic_menu_modal_activity, so the
    // lookup yields this binding type.
    return (DynamicMenuModalActivityBinding)bind(component, view, R.layout.dynamic_menu_modal_activity);
  }
}
