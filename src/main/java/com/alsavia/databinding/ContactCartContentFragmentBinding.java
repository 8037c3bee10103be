/*
 * Exposes the contact_cart_content_fragment layout as a content FrameLayout and a loading
 * ProgressBar, assigned once in the protected constructor. The static inflate overloads build the
 * view tree from R.layout.contact_cart_content_fragment. The bind overloads adopt a view already
 * inflated from that layout. Each deprecated overload takes an explicit component, and the others
 * pass the default one.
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

public abstract class ContactCartContentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFrameLayout;

  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  protected ContactCartContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFrameLayout,
      android.widget.ProgressBar loadingProgressBar) {
    // The content frame must come before the progress bar in the arguments, matching the order the
    // subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrameLayout = contentFrameLayout;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public static ContactCartContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component instead of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this call to the concrete binding class for this layout.
    return ViewDataBinding.<ContactCartContentFragmentBinding>inflateInternal(inflater, R.layout.contact_cart_content_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContactCartContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<ContactCartContentFragmentBinding>inflateInternal(inflater, R.layout.contact_cart_content_fragment, null, false, component);
  }

  @NonNull
  public static ContactCartContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCartContentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (ContactCartContentFragmentBinding)bind(component, view, R.layout.contact_cart_content_fragment);
  }
}
