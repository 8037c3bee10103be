/*
 * Provides typed access to the search_results_main layout: a bottom sheet with a fragment
 * container, a frame layout for results, and a toolbar that is exposed as its own nested binding
 * rather than a view. It offers factories that inflate the layout or bind an existing root. Each
 * public factory adds DataBindingUtil's default component and forwards to a deprecated overload.
 * That overload builds the concrete subclass through ViewDataBinding.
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

public abstract class SearchResultsMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout bottomSheet;

  /**
   * A FragmentContainerView, so a fragment is hosted here rather than views added directly.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView bottomSheetNavHostFragment;

  @NonNull
  public final android.widget.FrameLayout searchResultsFrameLayout;

  /**
   * A separate binding for another layout, so the toolbar's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final com.alsavia.databinding.CommonToolbarSearchableBinding toolbar;

  /**
   * The subclass must supply the arguments in this order. The toolbar arrives as an already built
   * CommonToolbarSearchableBinding, not as a raw view.
   */
  protected SearchResultsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout bottomSheet,
      androidx.fragment.app.FragmentContainerView bottomSheetNavHostFragment,
      android.widget.FrameLayout searchResultsFrameLayout,
      com.alsavia.databinding.CommonToolbarSearchableBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetNavHostFragment = bottomSheetNavHostFragment;
    this.searchResultsFrameLayout = searchResultsFrameLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchResultsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root; root supplies layout params either way
    // when it is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.search_results_main is the layout id used for both inflating and binding.
    return ViewDataBinding.<SearchResultsMainBinding>inflateInternal(inflater, R.layout.search_results_main, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no layout params are taken from a root.
    return ViewDataBinding.<SearchResultsMainBinding>inflateInternal(inflater, R.layout.search_results_main, null, false, component);
  }

  @NonNull
  public static SearchResultsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a search_results_main root. The cast narrows the base class's binding,
    // which it looks up by layout id.
    return (SearchResultsMainBinding)bind(component, view, R.layout.search_results_main);
  }
}
