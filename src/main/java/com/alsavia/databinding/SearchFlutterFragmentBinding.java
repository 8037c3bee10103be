/*
 * Exposes the FrameLayout flutterFragmentContainer from search_flutter_fragment as a final field,
 * with static inflate and bind factories for that layout. Each inflate overload reaches
 * ViewDataBinding.inflateInternal, and each bind overload reaches ViewDataBinding.bind, with the
 * layout id. DataBindingUtil.getDefaultComponent() is filled in when no component is passed.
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

public abstract class SearchFlutterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flutterFragmentContainer;

  /**
   * The container view is supplied by the subclass and stored once.
   */
  protected SearchFlutterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flutterFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flutterFragmentContainer = flutterFragmentContainer;
  }

  @NonNull
  public static SearchFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<SearchFlutterFragmentBinding>inflateInternal(inflater, R.layout.search_flutter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFlutterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached.
    return ViewDataBinding.<SearchFlutterFragmentBinding>inflateInternal(inflater, R.layout.search_flutter_fragment, null, false, component);
  }

  @NonNull
  public static SearchFlutterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFlutterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from search_flutter_fragment.
    return (SearchFlutterFragmentBinding)bind(component, view, R.layout.search_flutter_fragment);
  }
}
