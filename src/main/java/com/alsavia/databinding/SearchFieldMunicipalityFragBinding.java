/*
 * Declares four views of the search_field_municipality_frag layout as fields: an edit text and
 * input layout for the municipality, and a second pair for the area. It also offers static
 * factories that build a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once, by the
 * constructor a subclass calls with views it has already located.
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

public abstract class SearchFieldMunicipalityFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText areaTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout areaTextInputLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText municipalityTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout municipalityTextInputLayout;

  /**
   * _localFieldCount is how many observable fields the binding watches;
   * SearchFieldMunicipalityFragBindingImpl passes 0.
   */
  protected SearchFieldMunicipalityFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText areaTextInputEditText,
      com.google.android.material.textfield.TextInputLayout areaTextInputLayout,
      com.google.android.material.textfield.TextInputEditText municipalityTextInputEditText,
      com.google.android.material.textfield.TextInputLayout municipalityTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaTextInputEditText = areaTextInputEditText;
    this.areaTextInputLayout = areaTextInputLayout;
    this.municipalityTextInputEditText = municipalityTextInputEditText;
    this.municipalityTextInputLayout = municipalityTextInputLayout;
  }

  @NonNull
  public static SearchFieldMunicipalityFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only lends
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldMunicipalityFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFieldMunicipalityFragBinding>inflateInternal(inflater, R.layout.search_field_municipality_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFieldMunicipalityFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldMunicipalityFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view with no parent layout parameters applied.
    return ViewDataBinding.<SearchFieldMunicipalityFragBinding>inflateInternal(inflater, R.layout.search_field_municipality_frag, null, false, component);
  }

  @NonNull
  public static SearchFieldMunicipalityFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldMunicipalityFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the binding for this layout. The cast holds for views
    // inflated from search_field_municipality_frag.
    return (SearchFieldMunicipalityFragBinding)bind(component, view, R.layout.search_field_municipality_frag);
  }
}
