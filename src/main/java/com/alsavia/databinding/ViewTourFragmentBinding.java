/*
 * Abstract binding for the tour screen layout. It exposes a button, a page indicator and a
 * ViewPager as fields, each set once in the constructor. The static inflate and bind methods
 * choose the layout resource and, when no component is passed, DataBindingUtil's default
 * component. They then delegate to the deprecated overloads that call into ViewDataBinding.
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

public abstract class ViewTourFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton okViewTourButton;

  @NonNull
  public final ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewTourViewPager;

  protected ViewTourFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton okViewTourButton,
      ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator pageIndicator,
      androidx.viewpager.widget.ViewPager viewTourViewPager) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.okViewTourButton = okViewTourButton;
    this.pageIndicator = pageIndicator;
    this.viewTourViewPager = viewTourViewPager;
  }

  @NonNull
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTourFragmentBinding>inflateInternal(inflater, R.layout.view_tour_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ViewTourFragmentBinding>inflateInternal(inflater, R.layout.view_tour_fragment, null, false, component);
  }

  @NonNull
  public static ViewTourFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from view_tour_fragment instead of creating a new one.
    return (ViewTourFragmentBinding)bind(component, view, R.layout.view_tour_fragment);
  }
}
