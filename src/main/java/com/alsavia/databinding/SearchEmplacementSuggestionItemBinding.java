/*
 * Gives typed access to two TextViews and two ImageViews of the search_emplacement_suggestion_item
 * layout, plus static factories to inflate or bind it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id. The runtime
 * then returns its concrete subclass, so callers get instances only from these factories. The
 * protected constructor sets the four final fields once.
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

public abstract class SearchEmplacementSuggestionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView detailsTextView;

  @NonNull
  public final android.widget.TextView labelTextView;

  @NonNull
  public final android.widget.ImageView actionImageView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  /**
   * The order is action image, icon image, label, then details. Each pair shares a type, so
   * passing them in a different order would compile and silently swap which view a field points
   * to.
   */
  protected SearchEmplacementSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView actionImageView,
      android.widget.ImageView iconImageView,
      android.widget.TextView labelTextView,
      android.widget.TextView detailsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTextView = detailsTextView;
    this.labelTextView = labelTextView;
    this.actionImageView = actionImageView;
    this.iconImageView = iconImageView;
  }

  @NonNull
  public static SearchEmplacementSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmplacementSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null it supplies layout params. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<SearchEmplacementSuggestionItemBinding>inflateInternal(inflater, R.layout.search_emplacement_suggestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEmplacementSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmplacementSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root comes back detached and without parent layout params.
    return ViewDataBinding.<SearchEmplacementSuggestionItemBinding>inflateInternal(inflater, R.layout.search_emplacement_suggestion_item, null, false, component);
  }

  @NonNull
  public static SearchEmplacementSuggestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmplacementSuggestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this same layout, because the runtime picks
    // the binding class by layout id.
    return (SearchEmplacementSuggestionItemBinding)bind(component, view, R.layout.search_emplacement_suggestion_item);
  }
}
