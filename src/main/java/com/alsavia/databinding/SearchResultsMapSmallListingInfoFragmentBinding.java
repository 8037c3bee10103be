/*
 * Holds typed references to the views of the search_results_map_small_listing_info_fragment
 * layout, so callers need not look them up by ID. Either inflate overload creates the view tree
 * from that layout and hands it to bind. Bind finds each required child by ID and builds the
 * holder through the private constructor, and it can also be called on a tree inflated elsewhere.
 * Once built, the holder only stores the references it was given, and getRoot returns the top
 * FrameLayout.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alsavia.R;
import com.alsavia.ui.listingsummary.SmallListingInfoLayout;

public final class SearchResultsMapSmallListingInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager listingImageViewPager;

  @NonNull
  public final FrameLayout listingInfoLayout;

  @NonNull
  public final TextView pageNumberTextView;

  @NonNull
  public final SmallListingInfoLayout smallListingInfoLayout;

  @NonNull
  public final ImageView streetViewButton;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the six
   * views is null.
   */
  private SearchResultsMapSmallListingInfoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager listingImageViewPager, @NonNull FrameLayout listingInfoLayout,
      @NonNull TextView pageNumberTextView, @NonNull SmallListingInfoLayout smallListingInfoLayout,
      @NonNull ImageView streetViewButton) {
    this.rootView = rootView;
    this.listingImageViewPager = listingImageViewPager;
    this.listingInfoLayout = listingInfoLayout;
    this.pageNumberTextView = pageNumberTextView;
    this.smallListingInfoLayout = smallListingInfoLayout;
    this.streetViewButton = streetViewButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsMapSmallListingInfoFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * parameters. The view is added afterwards if requested, so a true flag needs a non-null parent.
   */
  @NonNull
  public static SearchResultsMapSmallListingInfoFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_map_small_listing_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five child views in a fixed order. The first missing one breaks out of the
   * labelled block with id still holding its ID, which is turned into a resource name for the
   * exception. The root itself must be a FrameLayout or the cast throws.
   */
  @NonNull
  public static SearchResultsMapSmallListingInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listingImageViewPager;
      ViewPager listingImageViewPager = rootView.findViewById(id);
      if (listingImageViewPager == null) {
        break missingId;
      }

      id = R.id.listingInfoLayout;
      FrameLayout listingInfoLayout = rootView.findViewById(id);
      if (listingInfoLayout == null) {
        break missingId;
      }

      id = R.id.pageNumberTextView;
      TextView pageNumberTextView = rootView.findViewById(id);
      if (pageNumberTextView == null) {
        break missingId;
      }

      id = R.id.smallListingInfoLayout;
      SmallListingInfoLayout smallListingInfoLayout = rootView.findViewById(id);
      if (smallListingInfoLayout == null) {
        break missingId;
      }

      id = R.id.streetViewButton;
      ImageView streetViewButton = rootView.findViewById(id);
      if (streetViewButton == null) {
        break missingId;
      }

      return new SearchResultsMapSmallListingInfoFragmentBinding((FrameLayout) rootView,
          listingImageViewPager, listingInfoLayout, pageNumberTextView, smallListingInfoLayout,
          streetViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
