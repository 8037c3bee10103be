/*
 * Holds typed references to seven views of the search_results_listings_list_frag layout: an app
 * bar, a sort row with its text, a save-search button, a RecyclerView, a progress bar and a
 * no-result message. Its static factories inflate that layout or bind an already inflated root.
 * Each public factory passes DataBindingUtil's default component to a deprecated overload. That
 * overload calls ViewDataBinding, which creates the concrete subclass with the located views.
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

public abstract class SearchResultsListingsListFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.TextView noResultTextView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * A MaterialButton, so it supports the Material button API as well as plain click handling.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton saveSearchButton;

  @NonNull
  public final android.widget.LinearLayout sortByLayout;

  @NonNull
  public final android.widget.TextView sortByTextView;

  /**
   * The parameters follow the alphabetical order of the fields. The subclass passes its slots in
   * this order, and the two TextView parameters are easy to swap without any compile error.
   */
  protected SearchResultsListingsListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      android.widget.TextView noResultTextView,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.google.android.material.button.MaterialButton saveSearchButton,
      android.widget.LinearLayout sortByLayout,
      android.widget.TextView sortByTextView) {
    // Passes the count of observed fields to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.noResultTextView = noResultTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.saveSearchButton = saveSearchButton;
    this.sortByLayout = sortByLayout;
    this.sortByTextView = sortByTextView;
  }

  @NonNull
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root gives layout params to the inflated view, and is also its parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only R.layout.search_results_listings_list_frag is inflated here, so each field matches a
    // view in that layout.
    return ViewDataBinding.<SearchResultsListingsListFragBinding>inflateInternal(inflater, R.layout.search_results_listings_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsListingsListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a view with no parent and no parent-derived layout params.
    return ViewDataBinding.<SearchResultsListingsListFragBinding>inflateInternal(inflater, R.layout.search_results_listings_list_frag, null, false, component);
  }

  @NonNull
  public static SearchResultsListingsListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsListingsListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of this layout. The cast narrows the base class's binding, which
    // is chosen by layout id.
    return (SearchResultsListingsListFragBinding)bind(component, view, R.layout.search_results_listings_list_frag);
  }
}
