/*
 * Declares the binding type for hotsheet_fragment, exposing its info RecyclerView and a bindable
 * HotsheetViewModel. The subclass implements setViewModel. The static inflate and bind overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts, which inflate or bind R.layout.hotsheet_fragment and cast the result.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class HotsheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView hotsheetInfoRecyclerView;

  /**
   * Assigned only by the subclass's setViewModel, and read by getViewModel and by the subclass's
   * rebinds and callbacks.
   */
  @Bindable
  protected com.alsavia.ui.hotSheet.summary.HotsheetViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 3.
   */
  protected HotsheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView hotsheetInfoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotsheetInfoRecyclerView = hotsheetInfoRecyclerView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, as the subclass does.
   */
  public abstract void setViewModel(@Nullable com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel);

  @Nullable
  public com.alsavia.ui.hotSheet.summary.HotsheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding wraps the layout's own root even when attachToRoot adds it to root.
    return ViewDataBinding.<HotsheetFragmentBinding>inflateInternal(inflater, R.layout.hotsheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HotsheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotsheetFragmentBinding>inflateInternal(inflater, R.layout.hotsheet_fragment, null, false, component);
  }

  @NonNull
  public static HotsheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing binding for view, or creates one for the hotsheet_fragment layout,
    // narrowed to this type.
    return (HotsheetFragmentBinding)bind(component, view, R.layout.hotsheet_fragment);
  }
}
