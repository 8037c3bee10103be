/*
 * Binds a bottom-sheet LinearLayout root to a RecyclerView of agents and a title TextView. The
 * inflate overloads inflate listing_agents_list_bottom_sheet_frag, and bind looks up the two
 * children in turn. bind either returns a binding holding both views or throws a
 * NullPointerException naming the missing id; it never returns a partial binding.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class ListingAgentsListBottomSheetFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView agentsListRecyclerView;

  @NonNull
  public final TextView bottomSheetTitleTextView;

  private ListingAgentsListBottomSheetFragBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView agentsListRecyclerView, @NonNull TextView bottomSheetTitleTextView) {
    this.rootView = rootView;
    this.agentsListRecyclerView = agentsListRecyclerView;
    this.bottomSheetTitleTextView = bottomSheetTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingAgentsListBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingAgentsListBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; when attachToParent is true the view is added
    // afterwards, so bind still receives the sheet's own root.
    View root = inflater.inflate(R.layout.listing_agents_list_bottom_sheet_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingAgentsListBottomSheetFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first; if it is missing, the title lookup never runs and the
      // error names agentsListRecyclerView.
      id = R.id.agentsListRecyclerView;
      RecyclerView agentsListRecyclerView = rootView.findViewById(id);
      if (agentsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitleTextView;
      TextView bottomSheetTitleTextView = rootView.findViewById(id);
      if (bottomSheetTitleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws a
      // ClassCastException after both lookups have passed.
      return new ListingAgentsListBottomSheetFragBinding((LinearLayout) rootView,
          agentsListRecyclerView, bottomSheetTitleTextView);
    }
    // Converts the numeric id left by the failed step into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
