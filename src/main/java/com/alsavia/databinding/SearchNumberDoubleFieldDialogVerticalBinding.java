/*
 * Typed handle on the search_number_double_field_dialog_vertical layout. It declares no view
 * fields, so callers reach the views through getRoot. Its static inflate and bind entry points
 * each return this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SearchNumberDoubleFieldDialogVerticalBinding extends ViewDataBinding {
  /**
   * No views are passed in, because the subclass keeps only the root.
   */
  protected SearchNumberDoubleFieldDialogVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchNumberDoubleFieldDialogVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchNumberDoubleFieldDialogVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchNumberDoubleFieldDialogVerticalBinding>inflateInternal(inflater, R.layout.search_number_double_field_dialog_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static SearchNumberDoubleFieldDialogVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchNumberDoubleFieldDialogVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the layout's root have no container to
    // apply to.
    return ViewDataBinding.<SearchNumberDoubleFieldDialogVerticalBinding>inflateInternal(inflater, R.layout.search_number_double_field_dialog_vertical, null, false, component);
  }

  @NonNull
  public static SearchNumberDoubleFieldDialogVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchNumberDoubleFieldDialogVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout's tree, because the result is cast straight to this
    // type.
    return (SearchNumberDoubleFieldDialogVerticalBinding)bind(component, view, R.layout.search_number_double_field_dialog_vertical);
  }
}
