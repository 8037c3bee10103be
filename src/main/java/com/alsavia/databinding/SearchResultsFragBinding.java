/*
 * Gives typed access to eight views of the search_results_frag layout: a toolbar and its
 * container, a tab strip, a ViewPager, a layout holding the tabs and status, a progress bar, a
 * status text and a search view. Its factories either inflate that layout or bind a root that
 * already exists. The public factories add DataBindingUtil's default component and delegate to the
 * deprecated versions that take a component. Those versions go through ViewDataBinding, which
 * builds the concrete subclass and passes the views it found into the protected constructor.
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

public abstract class SearchResultsFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView searchResultStatusTextView;

  @NonNull
  public final android.widget.ProgressBar searchResultsStatusProgressBar;

  /**
   * Declared only as a View, so callers must cast it to reach methods of a specific widget.
   */
  @NonNull
  public final android.view.View searchView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.LinearLayout tabsAndStatusLayout;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout toolbarContainer;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The parameters are in alphabetical order of field name. A subclass has to pass views in
   * exactly this order. searchView is typed as View, so any view placed in its slot still
   * compiles.
   */
  protected SearchResultsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView searchResultStatusTextView,
      android.widget.ProgressBar searchResultsStatusProgressBar,
      android.view.View searchView,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.LinearLayout tabsAndStatusLayout,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      android.widget.FrameLayout toolbarContainer,
      androidx.viewpager.widget.ViewPager viewPager) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultStatusTextView = searchResultStatusTextView;
    this.searchResultsStatusProgressBar = searchResultsStatusProgressBar;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.tabsAndStatusLayout = tabsAndStatusLayout;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SearchResultsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; when false, root only lends its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.search_results_frag is the only layout this class can inflate or bind, which keeps
    // the eight fields in step with the views it has.
    return ViewDataBinding.<SearchResultsFragBinding>inflateInternal(inflater, R.layout.search_results_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the view is returned with no parent and without any parent's
    // layout params.
    return ViewDataBinding.<SearchResultsFragBinding>inflateInternal(inflater, R.layout.search_results_frag, null, false, component);
  }

  @NonNull
  public static SearchResultsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of the search_results_frag layout. The base bind selects the
    // class by layout id, and the cast narrows the result.
    return (SearchResultsFragBinding)bind(component, view, R.layout.search_results_frag);
  }
}
