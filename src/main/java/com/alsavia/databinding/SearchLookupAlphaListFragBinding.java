/*
 * Exposes five views of the search_lookup_alpha_list_frag layout as final fields: two TextViews, a
 * ProgressBar, and a search edit text with its input layout. It also provides static factories
 * that produce a binding for the layout. Inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, bind overloads pass it to ViewDataBinding.bind, and variants
 * without a component use DataBindingUtil.getDefaultComponent(). The constructor fills every field
 * once from views its subclass has already found.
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

public abstract class SearchLookupAlphaListFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyListTextView;

  @NonNull
  public final android.widget.TextView findViewById;

  @NonNull
  public final android.widget.ProgressBar progressBarPreload;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchFieldTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchFieldTextInputLayout;

  /**
   * Parameter order fixes which view lands in which field. SearchLookupAlphaListFragBindingImpl
   * matches it by passing slots 5, 1, 2, 4, 3.
   */
  protected SearchLookupAlphaListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyListTextView,
      android.widget.TextView findViewById,
      android.widget.ProgressBar progressBarPreload,
      com.google.android.material.textfield.TextInputEditText searchFieldTextInputEditText,
      com.google.android.material.textfield.TextInputLayout searchFieldTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyListTextView = emptyListTextView;
    this.findViewById = findViewById;
    this.progressBarPreload = progressBarPreload;
    this.searchFieldTextInputEditText = searchFieldTextInputEditText;
    this.searchFieldTextInputLayout = searchFieldTextInputLayout;
  }

  @NonNull
  public static SearchLookupAlphaListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree joins root; with false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLookupAlphaListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLookupAlphaListFragBinding>inflateInternal(inflater, R.layout.search_lookup_alpha_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchLookupAlphaListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLookupAlphaListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root comes back unattached.
    return ViewDataBinding.<SearchLookupAlphaListFragBinding>inflateInternal(inflater, R.layout.search_lookup_alpha_list_frag, null, false, component);
  }

  @NonNull
  public static SearchLookupAlphaListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLookupAlphaListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from search_lookup_alpha_list_frag; the layout id lets the
    // library pick the matching binding.
    return (SearchLookupAlphaListFragBinding)bind(component, view, R.layout.search_lookup_alpha_list_frag);
  }
}
