/*
 * Plain view binding, with no binding expressions, for the save_search_list layout: a LinearLayout
 * root holding a ListView, a SwipeRefreshLayout and a TextView. inflate builds the tree and hands
 * it to bind. bind looks up each child by id and either returns a fully filled binding or throws
 * at the first child it cannot find. Unlike the data binding classes in this package, it keeps no
 * dirty state and schedules no passes. The fields only hold the views found at bind time.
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

public final class SaveSearchListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ListView savedSearchesList;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.TextView emptyListTextView;

  private SaveSearchListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ListView savedSearchesList, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.TextView emptyListTextView) {
    this.rootView = rootView;
    this.savedSearchesList = savedSearchesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyListTextView = emptyListTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SaveSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout params and the attach happens
    // below. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.save_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveSearchListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the view that was not found. For example, if the list is found but the swipe layout
    // is not, id equals R.id.swipeRefreshLayout when the block exits.
    missingId: {
      id = R.id.saved_searches_list;
      // findChildViewById searches under rootView for the id and returns null when nothing
      // matches, and that null triggers the break.
      android.widget.ListView savedSearchesList = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      android.widget.TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new SaveSearchListBinding((android.widget.LinearLayout) rootView, savedSearchesList, swipeRefreshLayout, emptyListTextView);
    }
    // The id kept from the failed lookup is turned into its full resource name, in the
    // package:id/name form, so the message names the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
