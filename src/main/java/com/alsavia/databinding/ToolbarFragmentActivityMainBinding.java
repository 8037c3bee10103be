/*
 * Gives typed access to the toolbar_fragment_activity_main layout: a FrameLayout named
 * contentFrameLayout and a ProgressBar named loadingProgressBar. A concrete subclass supplies both
 * views to the protected constructor, which stores them in final fields. Static inflate and bind
 * factories build or attach the binding. The short overloads use DataBindingUtil's default
 * component and forward to the overloads that accept one.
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

public abstract class ToolbarFragmentActivityMainBinding extends ViewDataBinding {
  /**
   * Fixed for the life of the binding, so callers can keep the reference instead of calling
   * findViewById again.
   */
  @NonNull
  public final android.widget.FrameLayout contentFrameLayout;

  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  /**
   * Both views are passed by position: the FrameLayout first, then the ProgressBar. A subclass
   * must keep that order.
   */
  protected ToolbarFragmentActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFrameLayout,
      android.widget.ProgressBar loadingProgressBar) {
    // The parent constructor runs before either final field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrameLayout = contentFrameLayout;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public static ToolbarFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. root and attachToRoot reach inflation unchanged.
    return ViewDataBinding.<ToolbarFragmentActivityMainBinding>inflateInternal(inflater, R.layout.toolbar_fragment_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFragmentActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned view is not yet in any hierarchy.
    return ViewDataBinding.<ToolbarFragmentActivityMainBinding>inflateInternal(inflater, R.layout.toolbar_fragment_activity_main, null, false, component);
  }

  @NonNull
  public static ToolbarFragmentActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFragmentActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from toolbar_fragment_activity_main.
    return (ToolbarFragmentActivityMainBinding)bind(component, view, R.layout.toolbar_fragment_activity_main);
  }
}
