/*
 * Gives typed access to the edit text and input layout in search_field_text_frag, plus static
 * factories for a binding of that layout. Both inflate paths pass the layout id to
 * ViewDataBinding.inflateInternal, and both bind paths pass it to ViewDataBinding.bind. The
 * variants without a component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class SearchFieldTextFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText textInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  /**
   * The subclass passes views it located by id; each is stored once in a final field, with 0 as
   * the observed-field count.
   */
  protected SearchFieldTextFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText textInputEditText,
      com.google.android.material.textfield.TextInputLayout textInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public static SearchFieldTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFieldTextFragBinding>inflateInternal(inflater, R.layout.search_field_text_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFieldTextFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the view unattached, without parent layout parameters.
    return ViewDataBinding.<SearchFieldTextFragBinding>inflateInternal(inflater, R.layout.search_field_text_frag, null, false, component);
  }

  @NonNull
  public static SearchFieldTextFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFieldTextFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id guides which binding the library creates. The cast assumes the view came from
    // search_field_text_frag.
    return (SearchFieldTextFragBinding)bind(component, view, R.layout.search_field_text_frag);
  }
}
