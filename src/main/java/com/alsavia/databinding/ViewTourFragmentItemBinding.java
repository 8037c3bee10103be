/*
 * Abstract binding for the tour page item layout, exposing its ImageView and its title and content
 * TextViews, each assigned once in the constructor. Callers either inflate a new view tree with
 * inflate or wrap an existing one with bind. Both paths use view_tour_fragment_item and, unless
 * given one, DataBindingUtil's default component.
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

public abstract class ViewTourFragmentItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView contentTextView;

  protected ViewTourFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView, android.widget.TextView titleTextView,
      android.widget.TextView contentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.contentTextView = contentTextView;
  }

  @NonNull
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTourFragmentItemBinding>inflateInternal(inflater, R.layout.view_tour_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not derived from a container.
    return ViewDataBinding.<ViewTourFragmentItemBinding>inflateInternal(inflater, R.layout.view_tour_fragment_item, null, false, component);
  }

  @NonNull
  public static ViewTourFragmentItemBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from view_tour_fragment_item instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTourFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTourFragmentItemBinding)bind(component, view, R.layout.view_tour_fragment_item);
  }
}
