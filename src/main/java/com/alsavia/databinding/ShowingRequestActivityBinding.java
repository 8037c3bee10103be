/*
 * Binds the showing_request_activity layout, which exposes no named views. Only the root is
 * available, through the inherited getRoot. The inflate and bind overloads pass that layout id to
 * ViewDataBinding and cast the result to this abstract type.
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

public abstract class ShowingRequestActivityBinding extends ViewDataBinding {
  /**
   * There are no view parameters, since the layout has no views to hand over beyond the root.
   */
  protected ShowingRequestActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A false attachToRoot leaves adding the view to the caller, with root used only for layout
    // parameters.
    return ViewDataBinding.<ShowingRequestActivityBinding>inflateInternal(inflater, R.layout.showing_request_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout parameters apply only once the view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShowingRequestActivityBinding>inflateInternal(inflater, R.layout.showing_request_activity, null, false, component);
  }

  @NonNull
  public static ShowingRequestActivityBinding bind(@NonNull View view) {
    // The view must be the root of an inflated showing_request_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (ShowingRequestActivityBinding)bind(component, view, R.layout.showing_request_activity);
  }
}
