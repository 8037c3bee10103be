/*
 * Typed handle on the search_main layout. It exposes five views with ids as public final fields,
 * and it offers static inflate and bind entry points that return a SearchMainBinding. A subclass
 * fills the fields once in the constructor after finding each view, and they cannot change
 * afterwards. The inflate overloads build a new view tree from R.layout.search_main, while the
 * bind overloads wrap a tree that already exists. Each overload without a component argument
 * forwards to its deprecated twin and passes DataBindingUtil.getDefaultComponent().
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

public abstract class SearchMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button resetSearchFieldsButton;

  @NonNull
  public final android.widget.LinearLayout searchButtonBar;

  @NonNull
  public final android.widget.FrameLayout searchFragmentContainer;

  @NonNull
  public final android.widget.Button submitSearchButton;

  @NonNull
  public final android.widget.FrameLayout toolbarContainer;

  /**
   * Only a subclass calls this. _localFieldCount is the number of observable fields the subclass
   * tracks. Each view is stored as given, so the caller must pass the right view for each
   * parameter, in parameter order.
   */
  protected SearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button resetSearchFieldsButton,
      android.widget.LinearLayout searchButtonBar,
      android.widget.FrameLayout searchFragmentContainer,
      android.widget.Button submitSearchButton,
      android.widget.FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetSearchFieldsButton = resetSearchFieldsButton;
    this.searchButtonBar = searchButtonBar;
    this.searchFragmentContainer = searchFragmentContainer;
    this.submitSearchButton = submitSearchButton;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchMainBinding>inflateInternal(inflater, R.layout.search_main, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root of search_main have no container to
    // resolve against.
    return ViewDataBinding.<SearchMainBinding>inflateInternal(inflater, R.layout.search_main, null, false, component);
  }

  @NonNull
  public static SearchMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated search_main tree, because the result is cast
    // straight to this type.
    return (SearchMainBinding)bind(component, view, R.layout.search_main);
  }
}
