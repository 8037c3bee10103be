/*
 * Gives typed access to the four child views of the search_results_map_small_listing_info_photo
 * layout, which has a FrameLayout at its root. The inflate overloads build the tree from that
 * layout and pass it to bind, which resolves each child by ID and creates the holder. Bind also
 * accepts an already inflated tree. The holder keeps these references and returns the root from
 * getRoot.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class SearchResultsMapSmallListingInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gradientImageView;

  @NonNull
  public final AppProgressBar loadingPropertyInfo;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ImageView placeholderImageView;

  private SearchResultsMapSmallListingInfoPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gradientImageView, @NonNull AppProgressBar loadingPropertyInfo,
      @NonNull ImageView photoImageView, @NonNull ImageView placeholderImageView) {
    this.rootView = rootView;
    this.gradientImageView = gradientImageView;
    this.loadingPropertyInfo = loadingPropertyInfo;
    this.photoImageView = photoImageView;
    this.placeholderImageView = placeholderImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsMapSmallListingInfoPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching keeps the parent's layout parameters and leaves the add step to
   * the explicit addView call. That call requires parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static SearchResultsMapSmallListingInfoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_map_small_listing_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks gradientImageView, loading_property_info, photoImageView and placeholderImageView in
   * that order and stops at the first absent one, reporting its resource name in a
   * NullPointerException. A partial holder is never returned.
   */
  @NonNull
  public static SearchResultsMapSmallListingInfoPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gradientImageView;
      ImageView gradientImageView = rootView.findViewById(id);
      if (gradientImageView == null) {
        break missingId;
      }

      id = R.id.loading_property_info;
      AppProgressBar loadingPropertyInfo = rootView.findViewById(id);
      if (loadingPropertyInfo == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      ImageView placeholderImageView = rootView.findViewById(id);
      if (placeholderImageView == null) {
        break missingId;
      }

      return new SearchResultsMapSmallListingInfoPhotoBinding((FrameLayout) rootView,
          gradientImageView, loadingPropertyInfo, photoImageView, placeholderImageView);
    }
    // Reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
