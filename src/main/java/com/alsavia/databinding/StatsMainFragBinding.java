/*
 * Gives typed access to the stats_main_frag layout: a TabLayout named statsTabLayout, a TextView
 * named statsEmptyTextView and a LinearLayout named statsContentLayout. A concrete subclass passes
 * those views positionally into the protected constructor, which keeps each one in a final field.
 * Static inflate and bind factories create or attach the binding. The overloads without a
 * component use DataBindingUtil's default component and forward to the ones that take one.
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

public abstract class StatsMainFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout statsContentLayout;

  @NonNull
  public final android.widget.TextView statsEmptyTextView;

  /**
   * The tab view type comes from the Material components library, so the layout must declare that
   * exact class for the subclass's cast to succeed.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout statsTabLayout;

  /**
   * The parameter order is the tab layout, then the empty-state text, then the content layout.
   * This differs from the order of the field declarations, so callers must follow the parameters,
   * not the fields.
   */
  protected StatsMainFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout statsTabLayout,
      android.widget.TextView statsEmptyTextView,
      android.widget.LinearLayout statsContentLayout) {
    // Only after the parent constructor runs are the three final fields assigned, each once. The
    // assignment order has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.statsContentLayout = statsContentLayout;
    this.statsEmptyTextView = statsEmptyTextView;
    this.statsTabLayout = statsTabLayout;
  }

  @NonNull
  public static StatsMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding. root and attachToRoot are passed through to
    // inflation.
    return ViewDataBinding.<StatsMainFragBinding>inflateInternal(inflater, R.layout.stats_main_frag, root, attachToRoot, component);
  }

  @NonNull
  public static StatsMainFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<StatsMainFragBinding>inflateInternal(inflater, R.layout.stats_main_frag, null, false, component);
  }

  @NonNull
  public static StatsMainFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsMainFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from stats_main_frag.
    return (StatsMainFragBinding)bind(component, view, R.layout.stats_main_frag);
  }
}
