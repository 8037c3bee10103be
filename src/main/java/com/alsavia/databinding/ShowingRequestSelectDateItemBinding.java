/*
 * Gives typed access to the showing_request_select_date_item layout: three TextViews named
 * dayOfTheWeekTextView, dayTextView and monthTextView, the TextView field binding, and the
 * LinearLayouts selectableLayout and squareLayout. A concrete subclass passes the found views into
 * the protected constructor, and the fields stay fixed for the binding's life. Static inflate and
 * bind factories either inflate the layout or attach to an already inflated view. The overloads
 * without a component use DataBindingUtil's default component and forward to the overloads that
 * take one.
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

public abstract class ShowingRequestSelectDateItemBinding extends ViewDataBinding {
  /**
   * Holds the TextView whose layout id is binding. The name is unrelated to this binding object,
   * which callers reach as the instance itself.
   */
  @NonNull
  public final android.widget.TextView binding;

  @NonNull
  public final android.widget.TextView dayOfTheWeekTextView;

  @NonNull
  public final android.widget.TextView dayTextView;

  @NonNull
  public final android.widget.TextView monthTextView;

  /**
   * Both LinearLayouts are exposed, but the constructor receives selectableLayout before
   * squareLayout, so any caller of the constructor must keep that order.
   */
  @NonNull
  public final android.widget.LinearLayout selectableLayout;

  @NonNull
  public final android.widget.LinearLayout squareLayout;

  /**
   * The views are matched by position rather than by name, so a subclass that swaps two TextView
   * arguments compiles but wires the wrong views.
   */
  protected ShowingRequestSelectDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView binding,
      android.widget.TextView dayOfTheWeekTextView,
      android.widget.TextView dayTextView,
      android.widget.TextView monthTextView,
      android.widget.LinearLayout selectableLayout,
      android.widget.LinearLayout squareLayout) {
    // The parent constructor must run first. Only after it do the final view fields get assigned,
    // each exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.binding = binding;
    this.dayOfTheWeekTextView = dayOfTheWeekTextView;
    this.dayTextView = dayTextView;
    this.monthTextView = monthTextView;
    this.selectableLayout = selectableLayout;
    this.squareLayout = squareLayout;
  }

  @NonNull
  public static ShowingRequestSelectDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestSelectDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the concrete binding. root and attachToRoot go to the inflater
    // unchanged.
    return ViewDataBinding.<ShowingRequestSelectDateItemBinding>inflateInternal(inflater, R.layout.showing_request_select_date_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShowingRequestSelectDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestSelectDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the item view comes back detached, ready for a
    // container to add it.
    return ViewDataBinding.<ShowingRequestSelectDateItemBinding>inflateInternal(inflater, R.layout.showing_request_select_date_item, null, false, component);
  }

  @NonNull
  public static ShowingRequestSelectDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestSelectDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from showing_request_select_date_item.
    return (ShowingRequestSelectDateItemBinding)bind(component, view, R.layout.showing_request_select_date_item);
  }
}
