/*
 * Gives typed access to eight views of the read-only suggestion action bar layout: three
 * MaterialButtons, three TextViews and two LinearLayouts. Static factories create this binding by
 * inflating R.layout.search_suggestion_actionbar_readonly_frag or attach it to an existing view,
 * both through ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SearchSuggestionActionbarReadonlyFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView autoCompleteReadOnlyTextView;

  @NonNull
  public final android.widget.TextView customPopupMenuAnchor;

  @NonNull
  public final com.google.android.material.button.MaterialButton filterButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton optionMenuButton;

  /**
   * This is the view whose id is rootLayout, which the subclass takes from slot 1. It is not the
   * layout's outermost view; the subclass keeps that one privately in slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton suggestionSearchBackButton;

  @NonNull
  public final android.widget.LinearLayout suggestionSearchLayout;

  @NonNull
  public final android.widget.TextView xMoreTextView;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass's argument list
   * must follow the same order. Two TextViews or two MaterialButtons passed in swapped order would
   * still compile but land in the wrong fields.
   */
  protected SearchSuggestionActionbarReadonlyFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView autoCompleteReadOnlyTextView,
      android.widget.TextView customPopupMenuAnchor,
      com.google.android.material.button.MaterialButton filterButton,
      com.google.android.material.button.MaterialButton optionMenuButton,
      android.widget.LinearLayout rootLayout,
      com.google.android.material.button.MaterialButton suggestionSearchBackButton,
      android.widget.LinearLayout suggestionSearchLayout,
      android.widget.TextView xMoreTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteReadOnlyTextView = autoCompleteReadOnlyTextView;
    this.customPopupMenuAnchor = customPopupMenuAnchor;
    this.filterButton = filterButton;
    this.optionMenuButton = optionMenuButton;
    this.rootLayout = rootLayout;
    this.suggestionSearchBackButton = suggestionSearchBackButton;
    this.suggestionSearchLayout = suggestionSearchLayout;
    this.xMoreTextView = xMoreTextView;
  }

  /**
   * Delegates with the default binding component. Root and attachToRoot keep their LayoutInflater
   * meaning.
   */
  @NonNull
  public static SearchSuggestionActionbarReadonlyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionActionbarReadonlyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionActionbarReadonlyFragBinding>inflateInternal(inflater, R.layout.search_suggestion_actionbar_readonly_frag, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root view is not attached to
   * anything yet.
   */
  @NonNull
  public static SearchSuggestionActionbarReadonlyFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionActionbarReadonlyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestionActionbarReadonlyFragBinding>inflateInternal(inflater, R.layout.search_suggestion_actionbar_readonly_frag, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The cast in the two-argument form assumes the
   * binding found for the view is this type.
   */
  @NonNull
  public static SearchSuggestionActionbarReadonlyFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionActionbarReadonlyFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchSuggestionActionbarReadonlyFragBinding)bind(component, view, R.layout.search_suggestion_actionbar_readonly_frag);
  }
}
