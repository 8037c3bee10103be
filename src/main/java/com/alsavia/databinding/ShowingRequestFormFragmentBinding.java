/*
 * Gives typed access to the showing_request_form_fragment layout. Static inflate and bind
 * factories turn a LayoutInflater or an existing view into an instance of this abstract binding.
 * The short overloads fetch DataBindingUtil's default component and forward to the overloads that
 * take a component, which pass the layout id to ViewDataBinding to build the concrete instance. No
 * child views are exposed, so callers reach only the root through getRoot().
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

public abstract class ShowingRequestFormFragmentBinding extends ViewDataBinding {
  protected ShowingRequestFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShowingRequestFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this and the four-argument overload behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding builds. With attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ShowingRequestFormFragmentBinding>inflateInternal(inflater, R.layout.showing_request_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShowingRequestFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned view is detached and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ShowingRequestFormFragmentBinding>inflateInternal(inflater, R.layout.showing_request_form_fragment, null, false, component);
  }

  @NonNull
  public static ShowingRequestFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowingRequestFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from showing_request_form_fragment, because
    // that layout id is what ties a view to this binding type.
    return (ShowingRequestFormFragmentBinding)bind(component, view, R.layout.showing_request_form_fragment);
  }
}
