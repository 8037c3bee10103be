/*
 * Declares the data-binding type for the map's school info window layout, which exposes a single
 * school-name text view. The inflate and bind overloads all pass this layout's resource to
 * ViewDataBinding. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class SearchResultsMapSchoolInfoWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView schoolNameTextView;

  /**
   * The subclass passes 0 as _localFieldCount because this layout observes no fields.
   */
  protected SearchResultsMapSchoolInfoWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView schoolNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schoolNameTextView = schoolNameTextView;
  }

  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view that the caller must place
    // itself.
    return ViewDataBinding.<SearchResultsMapSchoolInfoWindowBinding>inflateInternal(inflater, R.layout.search_results_map_school_info_window, null, false, component);
  }

  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards root and attachToRoot unchanged, so the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<SearchResultsMapSchoolInfoWindowBinding>inflateInternal(inflater, R.layout.search_results_map_school_info_window, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding bind(@NonNull View view) {
    // Uses the default component and requires a view inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchResultsMapSchoolInfoWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (SearchResultsMapSchoolInfoWindowBinding)bind(component, view, R.layout.search_results_map_school_info_window);
  }
}
