/*
 * Gives view-binding access to the saved-search list item layout, whose root is a ConstraintLayout
 * holding eight child views found by ID. inflate always inflates without attaching and then
 * optionally adds the root to the parent. bind looks up each child in turn and throws a
 * NullPointerException naming the first ID it cannot find. The binding holds plain view references
 * with no variables or observers.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class SaveSearchListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletTextView;

  @NonNull
  public final TextView criteriaDescriptionTextView;

  @NonNull
  public final TextView criteriaTextView;

  @NonNull
  public final TextView lastModifiedTextView;

  @NonNull
  public final TableLayout middleLineLayoutTextView;

  @NonNull
  public final TextView numberOfFiltersTextView;

  @NonNull
  public final TextView oldSearchTextView;

  @NonNull
  public final TextView otherCriteriaTextView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private SaveSearchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bulletTextView, @NonNull TextView criteriaDescriptionTextView,
      @NonNull TextView criteriaTextView, @NonNull TextView lastModifiedTextView,
      @NonNull TableLayout middleLineLayoutTextView, @NonNull TextView numberOfFiltersTextView,
      @NonNull TextView oldSearchTextView, @NonNull TextView otherCriteriaTextView) {
    this.rootView = rootView;
    this.bulletTextView = bulletTextView;
    this.criteriaDescriptionTextView = criteriaDescriptionTextView;
    this.criteriaTextView = criteriaTextView;
    this.lastModifiedTextView = lastModifiedTextView;
    this.middleLineLayoutTextView = middleLineLayoutTextView;
    this.numberOfFiltersTextView = numberOfFiltersTextView;
    this.oldSearchTextView = oldSearchTextView;
    this.otherCriteriaTextView = otherCriteriaTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root view gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout params, but attaching is done separately below.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.save_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks every required child view of the inflated root.
    return bind(root);
  }

  @NonNull
  public static SaveSearchListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was missing.
      id = R.id.bulletTextView;
      TextView bulletTextView = rootView.findViewById(id);
      if (bulletTextView == null) {
        break missingId;
      }

      id = R.id.criteriaDescriptionTextView;
      TextView criteriaDescriptionTextView = rootView.findViewById(id);
      if (criteriaDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.criteriaTextView;
      TextView criteriaTextView = rootView.findViewById(id);
      if (criteriaTextView == null) {
        break missingId;
      }

      id = R.id.lastModifiedTextView;
      TextView lastModifiedTextView = rootView.findViewById(id);
      if (lastModifiedTextView == null) {
        break missingId;
      }

      id = R.id.middleLineLayoutTextView;
      TableLayout middleLineLayoutTextView = rootView.findViewById(id);
      if (middleLineLayoutTextView == null) {
        break missingId;
      }

      id = R.id.numberOfFiltersTextView;
      TextView numberOfFiltersTextView = rootView.findViewById(id);
      if (numberOfFiltersTextView == null) {
        break missingId;
      }

      id = R.id.oldSearchTextView;
      TextView oldSearchTextView = rootView.findViewById(id);
      if (oldSearchTextView == null) {
        break missingId;
      }

      id = R.id.otherCriteriaTextView;
      TextView otherCriteriaTextView = rootView.findViewById(id);
      if (otherCriteriaTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new SaveSearchListItemBinding((ConstraintLayout) rootView, bulletTextView,
          criteriaDescriptionTextView, criteriaTextView, lastModifiedTextView,
          middleLineLayoutTextView, numberOfFiltersTextView, oldSearchTextView,
          otherCriteriaTextView);
    }
    // This is reached only through a break. getResourceName returns the fully qualified resource
    // name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
