/*
 * Wraps the shimmer layout, whose root must be a LinearLayout, in a view-binding holder that
 * exposes only that root. Both inflate overloads lead into bind, which null-checks the view and
 * casts it.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class ListingInfoModuleShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListingInfoModuleShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingInfoModuleShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent works here only because attachToParent is false, so the addView call below is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingInfoModuleShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.listing_info_module_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingInfoModuleShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListingInfoModuleShimmerBinding((LinearLayout) rootView);
  }
}
