/*
 * Holds typed references to twenty-four views of the suggestion search layout and the factories
 * that inflate R.layout.search_suggestion_fragment or attach to an existing view. The views are
 * recycler views, chip group, buttons, text fields and labels; many carry a setup prefix and
 * others do not. Each field is filled once from the constructor and never reassigned. The
 * component-free overloads supply DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated ones that take an explicit component.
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

public abstract class SearchSuggestionFragmentBinding extends ViewDataBinding {
  /**
   * doneButton, suggestionSearchBackImageButton and rootLayout are declared first here, but they
   * come last among the constructor parameters, after suggestionsLayout.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton doneButton;

  @NonNull
  public final android.widget.ImageButton suggestionSearchBackImageButton;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText autoCompleteTextView;

  @NonNull
  public final androidx.core.widget.NestedScrollView chipGroupScrollView;

  /**
   * Typed as a plain View, so it offers only View methods.
   */
  @NonNull
  public final android.view.View divider;

  /**
   * Like the other RecyclerView fields, this arrives with no adapter or layout manager set in this
   * binding. The caller has to attach both before items can appear.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emplacementSuggestionsRecyclerView;

  @NonNull
  public final android.widget.TextView emplacementsTextView;

  @NonNull
  public final android.widget.TextView placeSuggestionsLabel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView placeSuggestionsRecyclerView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView setupBackArrow;

  @NonNull
  public final android.widget.TextView setupBackgroundClickListener;

  @NonNull
  public final com.google.android.material.button.MaterialButton setupDoneButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView setupEmplacementSuggestionRecyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton setupEmplacementSuggestionShowMoreButton;

  @NonNull
  public final android.widget.TextView setupEmplacementSuggestionTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView setupPlaceSuggestionRecyclerView;

  @NonNull
  public final android.widget.TextView setupPlaceSuggestionTitle;

  @NonNull
  public final android.widget.TextView setupSearchAutoCompleteTextView;

  @NonNull
  public final com.google.android.material.button.MaterialButton showLessButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton showMoreButton;

  /**
   * The ChipGroup sits in the layout's chip_group_scroll_view slot neighbourhood, but this binding
   * keeps no link between them; each is looked up on its own id.
   */
  @NonNull
  public final com.google.android.material.chip.ChipGroup suggestionsChipGroup;

  @NonNull
  public final android.widget.LinearLayout suggestionsLayout;

  /**
   * The first twenty-one parameters follow alphabetical field order. rootLayout,
   * suggestionSearchBackImageButton and doneButton are appended after suggestionsLayout. The
   * subclass passes its slots in exactly this order. Because many parameters share a type, such as
   * five MaterialButtons, four RecyclerViews and eight TextViews, a reordering would compile and
   * silently cross-wire fields.
   */
  protected SearchSuggestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText autoCompleteTextView,
      androidx.core.widget.NestedScrollView chipGroupScrollView,
      android.view.View divider,
      androidx.recyclerview.widget.RecyclerView emplacementSuggestionsRecyclerView,
      android.widget.TextView emplacementsTextView,
      android.widget.TextView placeSuggestionsLabel,
      androidx.recyclerview.widget.RecyclerView placeSuggestionsRecyclerView,
      android.widget.ProgressBar progressBar,
      android.widget.TextView setupBackArrow,
      android.widget.TextView setupBackgroundClickListener,
      com.google.android.material.button.MaterialButton setupDoneButton,
      androidx.recyclerview.widget.RecyclerView setupEmplacementSuggestionRecyclerView,
      com.google.android.material.button.MaterialButton setupEmplacementSuggestionShowMoreButton,
      android.widget.TextView setupEmplacementSuggestionTitle,
      androidx.recyclerview.widget.RecyclerView setupPlaceSuggestionRecyclerView,
      android.widget.TextView setupPlaceSuggestionTitle,
      android.widget.TextView setupSearchAutoCompleteTextView,
      com.google.android.material.button.MaterialButton showLessButton,
      com.google.android.material.button.MaterialButton showMoreButton,
      com.google.android.material.chip.ChipGroup suggestionsChipGroup,
      android.widget.LinearLayout suggestionsLayout,
      android.widget.LinearLayout rootLayout,
      android.widget.ImageButton suggestionSearchBackImageButton,
      com.google.android.material.button.MaterialButton doneButton) {
    // The parent constructor runs before any field is set, so nothing it triggers can read these
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.suggestionSearchBackImageButton = suggestionSearchBackImageButton;
    this.rootLayout = rootLayout;
    this.autoCompleteTextView = autoCompleteTextView;
    this.chipGroupScrollView = chipGroupScrollView;
    this.divider = divider;
    this.emplacementSuggestionsRecyclerView = emplacementSuggestionsRecyclerView;
    this.emplacementsTextView = emplacementsTextView;
    this.placeSuggestionsLabel = placeSuggestionsLabel;
    this.placeSuggestionsRecyclerView = placeSuggestionsRecyclerView;
    this.progressBar = progressBar;
    this.setupBackArrow = setupBackArrow;
    this.setupBackgroundClickListener = setupBackgroundClickListener;
    this.setupDoneButton = setupDoneButton;
    this.setupEmplacementSuggestionRecyclerView = setupEmplacementSuggestionRecyclerView;
    this.setupEmplacementSuggestionShowMoreButton = setupEmplacementSuggestionShowMoreButton;
    this.setupEmplacementSuggestionTitle = setupEmplacementSuggestionTitle;
    this.setupPlaceSuggestionRecyclerView = setupPlaceSuggestionRecyclerView;
    this.setupPlaceSuggestionTitle = setupPlaceSuggestionTitle;
    this.setupSearchAutoCompleteTextView = setupSearchAutoCompleteTextView;
    this.showLessButton = showLessButton;
    this.showMoreButton = showMoreButton;
    this.suggestionsChipGroup = suggestionsChipGroup;
    this.suggestionsLayout = suggestionsLayout;
  }

  /**
   * Delegates with the default binding component. Root and attachToRoot keep their LayoutInflater
   * meaning: true adds the inflated view to root, and false only uses root for layout parameters.
   */
  @NonNull
  public static SearchSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is passed in explicitly; the overload above supplies it.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionFragmentBinding>inflateInternal(inflater, R.layout.search_suggestion_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the returned root detached.
   */
  @NonNull
  public static SearchSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so no layout parameters come from a parent.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionFragmentBinding>inflateInternal(inflater, R.layout.search_suggestion_fragment, null, false, component);
  }

  /**
   * Attaches to an already inflated view of this layout, using the default component.
   */
  @NonNull
  public static SearchSuggestionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from search_suggestion_fragment.
   */
  @NonNull
  @Deprecated
  public static SearchSuggestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchSuggestionFragmentBinding)bind(component, view, R.layout.search_suggestion_fragment);
  }
}
