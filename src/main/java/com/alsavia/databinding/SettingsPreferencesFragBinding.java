/*
 * Exposes the views of the settings_preferences_frag layout as typed fields: a NestedScrollView, a
 * RecyclerView, a PercentTextInputEditText, two SwitchCompat toggles, and several TextViews and
 * LinearLayouts. It also holds a PreferencesViewModel variable. The static inflate and bind
 * factories create the concrete subclass through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() unless a component is passed. The view model is set
 * through the abstract setViewModel and read back with getViewModel; how a subclass applies it to
 * the views is left to that subclass.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class SettingsPreferencesFragBinding extends ViewDataBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView contentScrollView;

  /**
   * A component from the app's own ui.common package rather than a platform widget; the layout
   * must declare this class so the subclass cast succeeds.
   */
  @NonNull
  public final com.alsavia.ui.common.component.PercentTextInputEditText defaultDownPaymentPercentEditText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView defaultSortFiltersRecyclerView;

  @NonNull
  public final android.widget.TextView myListingDefaultStatusFilterValueTextView;

  @NonNull
  public final android.widget.LinearLayout myListingDefaultStatusLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat rememberLastAdvancedSearchSwitch;

  @NonNull
  public final android.widget.LinearLayout saveMapSearchCriteriaLayout;

  @NonNull
  public final android.widget.LinearLayout teamListingsEnabledLayout;

  @NonNull
  public final android.widget.TextView useLastMapSearchValueTextView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat useOldListingListFeedbackSwitch;

  @Bindable
  protected com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel mViewModel;

  /**
   * Parameters are in alphabetical field order. The view model is not a constructor argument and
   * starts as null.
   */
  protected SettingsPreferencesFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.core.widget.NestedScrollView contentScrollView,
      com.alsavia.ui.common.component.PercentTextInputEditText defaultDownPaymentPercentEditText,
      androidx.recyclerview.widget.RecyclerView defaultSortFiltersRecyclerView,
      android.widget.TextView myListingDefaultStatusFilterValueTextView,
      android.widget.LinearLayout myListingDefaultStatusLayout,
      androidx.appcompat.widget.SwitchCompat rememberLastAdvancedSearchSwitch,
      android.widget.LinearLayout saveMapSearchCriteriaLayout,
      android.widget.LinearLayout teamListingsEnabledLayout,
      android.widget.TextView useLastMapSearchValueTextView,
      androidx.appcompat.widget.SwitchCompat useOldListingListFeedbackSwitch) {
    // Hands the component, root and observed-field count to ViewDataBinding before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentScrollView = contentScrollView;
    this.defaultDownPaymentPercentEditText = defaultDownPaymentPercentEditText;
    this.defaultSortFiltersRecyclerView = defaultSortFiltersRecyclerView;
    this.myListingDefaultStatusFilterValueTextView = myListingDefaultStatusFilterValueTextView;
    this.myListingDefaultStatusLayout = myListingDefaultStatusLayout;
    this.rememberLastAdvancedSearchSwitch = rememberLastAdvancedSearchSwitch;
    this.saveMapSearchCriteriaLayout = saveMapSearchCriteriaLayout;
    this.teamListingsEnabledLayout = teamListingsEnabledLayout;
    this.useLastMapSearchValueTextView = useLastMapSearchValueTextView;
    this.useOldListingListFeedbackSwitch = useOldListingListFeedbackSwitch;
  }

  /**
   * Abstract so the concrete binding decides how to store the model and refresh the views; null is
   * accepted per the annotation.
   */
  public abstract void setViewModel(@Nullable com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel);

  @Nullable
  public com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel getViewModel() {
    // Returns the value last stored in mViewModel, which is null if no model has been set.
    return mViewModel;
  }

  @NonNull
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; attachToRoot decides whether the inflated tree is added to root or
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated explicit-component form, always inflating R.layout.settings_preferences_frag.
    return ViewDataBinding.<SettingsPreferencesFragBinding>inflateInternal(inflater, R.layout.settings_preferences_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent; continues with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<SettingsPreferencesFragBinding>inflateInternal(inflater, R.layout.settings_preferences_frag, null, false, component);
  }

  @NonNull
  public static SettingsPreferencesFragBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsPreferencesFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to a subclass of
    // SettingsPreferencesFragBinding; view should be that layout's root.
    return (SettingsPreferencesFragBinding)bind(component, view, R.layout.settings_preferences_frag);
  }
}
