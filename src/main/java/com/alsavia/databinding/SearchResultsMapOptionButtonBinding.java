/*
 * View binding for one map option button: a LinearLayout root holding a FrameLayout, a
 * MaterialCardView, an ImageView and a TextView. The inflate methods inflate the layout without
 * attaching, add it to the parent only when asked, and pass the root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws naming the first
 * id it could not find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class SearchResultsMapOptionButtonBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout mapOptionButton;

  @NonNull
  public final com.google.android.material.card.MaterialCardView selectionFeedback;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView textView;

  private SearchResultsMapOptionButtonBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout mapOptionButton, @NonNull com.google.android.material.card.MaterialCardView selectionFeedback, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView textView) {
    this.rootView = rootView;
    this.mapOptionButton = mapOptionButton;
    this.selectionFeedback = selectionFeedback;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsMapOptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsMapOptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params on the view while leaving the attach
    // to addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_results_map_option_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsMapOptionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on any break, it still names the view that was
    // missing.
    missingId: {
      id = R.id.map_option_button;
      android.widget.FrameLayout mapOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (mapOptionButton == null) {
        break missingId;
      }

      id = R.id.selection_feedback;
      com.google.android.material.card.MaterialCardView selectionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (selectionFeedback == null) {
        break missingId;
      }

      id = R.id.image_view;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      android.widget.TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast fails.
      return new SearchResultsMapOptionButtonBinding((android.widget.LinearLayout) rootView, mapOptionButton, selectionFeedback, imageView, textView);
    }
    // For example, with no selection_feedback child, id holds R.id.selection_feedback here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
