/*
 * Abstract binding for the more_support_frag layout; it exposes no views or variables beyond the
 * root. Each static factory either inflates that layout or attaches to a view that already holds
 * it. The overloads without a component parameter pass DataBindingUtil's default component to the
 * deprecated overloads that take one explicitly.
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

public abstract class MoreSupportFragBinding extends ViewDataBinding {
  protected MoreSupportFragBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated hierarchy is added to root.
    // Otherwise root only supplies layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MoreSupportFragBinding>inflateInternal(inflater, R.layout.more_support_frag, root, attachToRoot, component);
  }

  @NonNull
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreSupportFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no container layout
    // parameters, and the caller must add it to a parent itself.
    return ViewDataBinding.<MoreSupportFragBinding>inflateInternal(inflater, R.layout.more_support_frag, null, false, component);
  }

  @NonNull
  public static MoreSupportFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreSupportFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding library which binding class to build, so the view must be
    // the root of a more_support_frag hierarchy for the cast to hold.
    return (MoreSupportFragBinding)bind(component, view, R.layout.more_support_frag);
  }
}
