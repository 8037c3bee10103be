/*
 * Declares the abstract binding for the matrix edit layout, exposing its included toolbar binding
 * and its WebView as public fields. Every static inflate and bind overload ends in inflateInternal
 * or the base bind with R.layout.listing_info_matrix_edit_fragment. The shorter forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class ListingInfoMatrixEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * Only the implementing subclass calls this, passing views it has already looked up. The local
   * field count is passed to the base class unchanged.
   */
  protected ListingInfoMatrixEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonToolbarBinding toolbar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ListingInfoMatrixEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoMatrixEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: root supplies layout parameters, and the
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ListingInfoMatrixEditFragmentBinding>inflateInternal(inflater, R.layout.listing_info_matrix_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoMatrixEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoMatrixEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ListingInfoMatrixEditFragmentBinding>inflateInternal(inflater, R.layout.listing_info_matrix_edit_fragment, null, false, component);
  }

  @NonNull
  public static ListingInfoMatrixEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoMatrixEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view should be the root of an inflated
    // listing_info_matrix_edit_fragment.
    return (ListingInfoMatrixEditFragmentBinding)bind(component, view, R.layout.listing_info_matrix_edit_fragment);
  }
}
