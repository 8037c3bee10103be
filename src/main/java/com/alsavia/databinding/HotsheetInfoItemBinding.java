/*
 * Declares the typed binding for the hotsheet_info_item layout. It holds four bindable variables
 * in protected fields: a highest count, the hotsheet info, an animated-count switch and the view
 * model. Getters here read those fields, and the setters are left to a subclass that also
 * refreshes the views. The static inflate overloads create the layout and the binding together,
 * and bind attaches to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take it.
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

public abstract class HotsheetInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Integer mHighestCount;

  @Bindable
  protected com.quanelor.data_old.hotsheet.HotsheetInfo mHotsheetInfo;

  @Bindable
  protected java.lang.Boolean mIsAnimatedCount;

  @Bindable
  protected com.alsavia.ui.hotSheet.summary.HotsheetViewModel mViewModel;

  protected HotsheetInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can mark a dirty bit and request a rebind besides storing the
   * value; the getter below only reads the field.
   */
  public abstract void setHighestCount(@Nullable java.lang.Integer highestCount);

  @Nullable
  public java.lang.Integer getHighestCount() {
    return mHighestCount;
  }

  public abstract void setHotsheetInfo(@Nullable com.quanelor.data_old.hotsheet.HotsheetInfo hotsheetInfo);

  @Nullable
  public com.quanelor.data_old.hotsheet.HotsheetInfo getHotsheetInfo() {
    return mHotsheetInfo;
  }

  public abstract void setIsAnimatedCount(@Nullable java.lang.Boolean isAnimatedCount);

  @Nullable
  public java.lang.Boolean getIsAnimatedCount() {
    return mIsAnimatedCount;
  }

  public abstract void setViewModel(@Nullable com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel);

  @Nullable
  public com.alsavia.ui.hotSheet.summary.HotsheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HotsheetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.hotsheet_info_item and builds the matching binding in one call, so view
    // creation and binding cannot get out of step.
    return ViewDataBinding.<HotsheetInfoItemBinding>inflateInternal(inflater, R.layout.hotsheet_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static HotsheetInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and must be attached by the caller.
    return ViewDataBinding.<HotsheetInfoItemBinding>inflateInternal(inflater, R.layout.hotsheet_info_item, null, false, component);
  }

  @NonNull
  public static HotsheetInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotsheetInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from hotsheet_info_item, since that layout id picks
    // the binding that is returned.
    return (HotsheetInfoItemBinding)bind(component, view, R.layout.hotsheet_info_item);
  }
}
