/*
 * Exposes the two text views of the search_place_suggestion_item layout as typed fields, and
 * offers static factories that either inflate that layout or attach to a root view that is already
 * inflated. Each public factory supplies DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin calls the ViewDataBinding helpers, which create the concrete subclass
 * and pass the views they found into the protected constructor.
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

public abstract class SearchPlaceSuggestionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView detailsTextView;

  @NonNull
  public final android.widget.TextView labelTextView;

  /**
   * Receives views already located in the inflated tree. The fields are final, so the same view
   * objects serve for the binding's whole life. _localFieldCount goes to the base class as the
   * number of observed fields it must track.
   */
  protected SearchPlaceSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView detailsTextView,
      android.widget.TextView labelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTextView = detailsTextView;
    this.labelTextView = labelTextView;
  }

  @NonNull
  public static SearchPlaceSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout params to the new
    // view; with true, the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPlaceSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.search_place_suggestion_item is the only layout id this class inflates or binds, so
    // the result always has this layout's views.
    return ViewDataBinding.<SearchPlaceSuggestionItemBinding>inflateInternal(inflater, R.layout.search_place_suggestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPlaceSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPlaceSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view with no parent and no layout params taken
    // from one.
    return ViewDataBinding.<SearchPlaceSuggestionItemBinding>inflateInternal(inflater, R.layout.search_place_suggestion_item, null, false, component);
  }

  @NonNull
  public static SearchPlaceSuggestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPlaceSuggestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this same layout. The base bind chooses the class by layout id,
    // and the cast narrows its general result to this type.
    return (SearchPlaceSuggestionItemBinding)bind(component, view, R.layout.search_place_suggestion_item);
  }
}
