/*
 * Exposes the sort picker dialog layout's two NumberPicker views as public final fields. It also
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.search_results_sort_filter_picker_dialog, and those return a concrete subclass already
 * wired to the views.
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

public abstract class SearchResultsSortFilterPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.NumberPicker sortFilterDirectionPicker;

  @NonNull
  public final android.widget.NumberPicker sortFilterPicker;

  /**
   * Only subclasses call this. They must pass the direction picker before the sort picker, because
   * the parameters are assigned positionally to the fields of the same name.
   */
  protected SearchResultsSortFilterPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.NumberPicker sortFilterDirectionPicker,
      android.widget.NumberPicker sortFilterPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortFilterDirectionPicker = sortFilterDirectionPicker;
    this.sortFilterPicker = sortFilterPicker;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent() and defers to the four-argument form. Root and
   * attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultsSortFilterPickerDialogBinding>inflateInternal(inflater, R.layout.search_results_sort_filter_picker_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller gets a detached view to add
   * wherever it needs.
   */
  @NonNull
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultsSortFilterPickerDialogBinding>inflateInternal(inflater, R.layout.search_results_sort_filter_picker_dialog, null, false, component);
  }

  /**
   * Attaches to a view the caller inflated from this dialog layout, using the default binding
   * component.
   */
  @NonNull
  public static SearchResultsSortFilterPickerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, which is looked up by this layout's id, back to this
   * binding type.
   */
  @NonNull
  @Deprecated
  public static SearchResultsSortFilterPickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchResultsSortFilterPickerDialogBinding)bind(component, view, R.layout.search_results_sort_filter_picker_dialog);
  }
}
