/*
 * Declares the data-binding holder for the listing sources layout: public final handles for its
 * fifteen views plus static factories. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind, keyed by R.layout.listing_info_module_sources_frag, and the data
 * binding library returns the concrete subclass that fills these fields. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated ones.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class ListingInfoModuleSourcesFragBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agenciesListLayout;

  @NonNull
  public final TextView agenciesListTextView;

  @NonNull
  public final TextView compensationDisclaimerTextView;

  @NonNull
  public final TextView compensationLabelTextView;

  @NonNull
  public final LinearLayout compensationLayout;

  @NonNull
  public final TextView compensationValueTextView;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final LinearLayout lastUpdatedLayout;

  @NonNull
  public final TextView lastUpdatedTextView;

  @NonNull
  public final TextView mlsNumberLabel;

  @NonNull
  public final TextView mlsNumberTextView;

  /**
   * The subclass fills this from slot 0 of the mapped views and clears its tag. It is the only
   * field with no entry in that subclass's id table.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final TextView sourceTextView;

  /**
   * Stores views that are already resolved; the caller does the lookup. The argument order must
   * match the order in which the subclass passes its slots, since many parameters share a type and
   * a swap would still compile.
   */
  protected ListingInfoModuleSourcesFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout agenciesListLayout, TextView agenciesListTextView,
      TextView compensationDisclaimerTextView, TextView compensationLabelTextView,
      LinearLayout compensationLayout, TextView compensationValueTextView,
      LinearLayout disclaimerLayout, TextView disclaimerTextView, LinearLayout lastUpdatedLayout,
      TextView lastUpdatedTextView, TextView mlsNumberLabel, TextView mlsNumberTextView,
      LinearLayout rootLayout, LinearLayout sourceLayout, TextView sourceTextView) {
    // _localFieldCount sizes the base class's tracking of observable fields; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.agenciesListLayout = agenciesListLayout;
    this.agenciesListTextView = agenciesListTextView;
    this.compensationDisclaimerTextView = compensationDisclaimerTextView;
    this.compensationLabelTextView = compensationLabelTextView;
    this.compensationLayout = compensationLayout;
    this.compensationValueTextView = compensationValueTextView;
    this.disclaimerLayout = disclaimerLayout;
    this.disclaimerTextView = disclaimerTextView;
    this.lastUpdatedLayout = lastUpdatedLayout;
    this.lastUpdatedTextView = lastUpdatedTextView;
    this.mlsNumberLabel = mlsNumberLabel;
    this.mlsNumberTextView = mlsNumberTextView;
    this.rootLayout = rootLayout;
    this.sourceLayout = sourceLayout;
    this.sourceTextView = sourceTextView;
  }

  @NonNull
  public static ListingInfoModuleSourcesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleSourcesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding
    // registered for this layout id; when attachToRoot is true the view is added to root.
    return ViewDataBinding.<ListingInfoModuleSourcesFragBinding>inflateInternal(inflater, R.layout.listing_info_module_sources_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoModuleSourcesFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleSourcesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the view is not attached.
    return ViewDataBinding.<ListingInfoModuleSourcesFragBinding>inflateInternal(inflater, R.layout.listing_info_module_sources_frag, null, false, component);
  }

  @NonNull
  public static ListingInfoModuleSourcesFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoModuleSourcesFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind creates the binding for an existing view of this layout id; the
    // cast assumes that id maps to this class.
    return (ListingInfoModuleSourcesFragBinding)bind(component, view, R.layout.listing_info_module_sources_frag);
  }
}
