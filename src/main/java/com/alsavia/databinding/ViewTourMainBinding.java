/*
 * Abstract binding for the main tour layout. It holds the same button, page indicator and
 * ViewPager as the tour fragment binding, plus a skip button. Each view is a final field set once
 * in the constructor. The inflate and bind overloads differ only in whether a parent, an attach
 * flag or a component is supplied. A missing component defaults to DataBindingUtil's, and every
 * overload ends in ViewDataBinding with view_tour_main.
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

public abstract class ViewTourMainBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton okViewTourButton;

  @NonNull
  public final ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final com.google.android.material.button.MaterialButton skipButton;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewTourViewPager;

  protected ViewTourMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton okViewTourButton,
      ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pageIndicator,
      com.google.android.material.button.MaterialButton skipButton,
      androidx.viewpager.widget.ViewPager viewTourViewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.okViewTourButton = okViewTourButton;
    this.pageIndicator = pageIndicator;
    this.skipButton = skipButton;
    this.viewTourViewPager = viewTourViewPager;
  }

  @NonNull
  public static ViewTourMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the tree comes back detached but takes its layout parameters from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTourMainBinding>inflateInternal(inflater, R.layout.view_tour_main, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, no container layout parameters are applied.
    return ViewDataBinding.<ViewTourMainBinding>inflateInternal(inflater, R.layout.view_tour_main, null, false, component);
  }

  @NonNull
  public static ViewTourMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view_tour_main view instead of inflating a new one.
    return (ViewTourMainBinding)bind(component, view, R.layout.view_tour_main);
  }
}
