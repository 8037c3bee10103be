/*
 * Declares the abstract binding for the calculator section of the listing info module. It exposes
 * a summary TextView, the feesLineChartLayout LinearLayout, a fees RecyclerView and a change
 * Button. Instances come from inflating listing_info_module_calculator_frag or from binding an
 * existing view of it. Every overload funnels into ViewDataBinding with that layout id, and the
 * ones without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ListingInfoModuleCalculatorFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button changeButton;

  @NonNull
  public final android.widget.LinearLayout feesLineChartLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView feesRecyclerView;

  @NonNull
  public final android.widget.TextView summaryTextView;

  /**
   * The subclass supplies the four views after looking them up; this class only stores them in
   * final fields.
   */
  protected ListingInfoModuleCalculatorFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button changeButton,
      android.widget.LinearLayout feesLineChartLayout,
      androidx.recyclerview.widget.RecyclerView feesRecyclerView,
      android.widget.TextView summaryTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = changeButton;
    this.feesLineChartLayout = feesLineChartLayout;
    this.feesRecyclerView = feesRecyclerView;
    this.summaryTextView = summaryTextView;
  }

  @NonNull
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, passing root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ListingInfoModuleCalculatorFragBinding>inflateInternal(inflater, R.layout.listing_info_module_calculator_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: null parent and no attachment.
    return ViewDataBinding.<ListingInfoModuleCalculatorFragBinding>inflateInternal(inflater, R.layout.listing_info_module_calculator_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleCalculatorFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleCalculatorFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this class expects view to be the root of the calculator layout.
    return (ListingInfoModuleCalculatorFragBinding)bind(component, view, R.layout.listing_info_module_calculator_frag);
  }
}
