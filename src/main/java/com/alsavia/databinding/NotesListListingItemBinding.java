/*
 * Binds one list item layout, notes_list_listing_item, to eleven view fields under a LinearLayout
 * root. The views include image badges, a ListingIconsView, an AppProgressBar and text views for
 * price, type, distance, state, address and city. inflate creates the layout, adds it to parent if
 * asked, and calls bind. bind looks up each view by id in a fixed order and stops at the first one
 * missing, naming it in a NullPointerException. Every field is final and non-null once
 * construction succeeds.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;
import com.alsavia.ui.common.component.ListingIconsView;

public final class NotesListListingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeList;

  @NonNull
  public final FrameLayout badgeListLayout;

  @NonNull
  public final ListingIconsView listingIconsView;

  @NonNull
  public final TextView listingTypeTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final AppProgressBar progressBarList;

  @NonNull
  public final TextView propertyDistanceTextView;

  @NonNull
  public final ImageView propertyStateColorImageView;

  @NonNull
  public final TextView propertyStateTextView;

  @NonNull
  public final TextView snippetAddressTextView;

  @NonNull
  public final TextView snippetCityTextView;

  private NotesListListingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeList,
      @NonNull FrameLayout badgeListLayout, @NonNull ListingIconsView listingIconsView,
      @NonNull TextView listingTypeTextView, @NonNull TextView priceTextView,
      @NonNull AppProgressBar progressBarList, @NonNull TextView propertyDistanceTextView,
      @NonNull ImageView propertyStateColorImageView, @NonNull TextView propertyStateTextView,
      @NonNull TextView snippetAddressTextView, @NonNull TextView snippetCityTextView) {
    this.rootView = rootView;
    this.badgeList = badgeList;
    this.badgeListLayout = badgeListLayout;
    this.listingIconsView = listingIconsView;
    this.listingTypeTextView = listingTypeTextView;
    this.priceTextView = priceTextView;
    this.progressBarList = progressBarList;
    this.propertyDistanceTextView = propertyDistanceTextView;
    this.propertyStateColorImageView = propertyStateColorImageView;
    this.propertyStateTextView = propertyStateTextView;
    this.snippetAddressTextView = snippetAddressTextView;
    this.snippetCityTextView = snippetCityTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesListListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached and added by hand only if asked, so parent normally supplies
    // just layout params. A true attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.notes_list_listing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListListingItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // The eleven lookups run in the same order as the constructor's parameters. A break at any
    // step leaves id at that view, so if the first five views are found but progressBar_list is
    // missing, the error names R.id.progressBar_list.
    missingId: {
      // Ids written with underscores, such as badge_list and progressBar_list, are stored in
      // camelCase fields, badgeList and progressBarList.
      id = R.id.badge_list;
      ImageView badgeList = (ImageView) rootView.findViewById(id);
      if (badgeList == null) {
        break missingId;
      }

      id = R.id.badge_list_layout;
      FrameLayout badgeListLayout = (FrameLayout) rootView.findViewById(id);
      if (badgeListLayout == null) {
        break missingId;
      }

      id = R.id.listingIconsView;
      // The view with this id must be a ListingIconsView, or the cast throws a ClassCastException
      // before the null check is reached.
      ListingIconsView listingIconsView = (ListingIconsView) rootView.findViewById(id);
      if (listingIconsView == null) {
        break missingId;
      }

      id = R.id.listingTypeTextView;
      TextView listingTypeTextView = (TextView) rootView.findViewById(id);
      if (listingTypeTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.progressBar_list;
      // The progress view must be an AppProgressBar, or the cast throws a ClassCastException.
      AppProgressBar progressBarList = (AppProgressBar) rootView.findViewById(id);
      if (progressBarList == null) {
        break missingId;
      }

      id = R.id.propertyDistanceTextView;
      TextView propertyDistanceTextView = (TextView) rootView.findViewById(id);
      if (propertyDistanceTextView == null) {
        break missingId;
      }

      // propertyStateColorImageView is cast as an ImageView, while the state text beside it is a
      // separate TextView lookup.
      id = R.id.propertyStateColorImageView;
      ImageView propertyStateColorImageView = (ImageView) rootView.findViewById(id);
      if (propertyStateColorImageView == null) {
        break missingId;
      }

      id = R.id.propertyStateTextView;
      TextView propertyStateTextView = (TextView) rootView.findViewById(id);
      if (propertyStateTextView == null) {
        break missingId;
      }

      id = R.id.snippetAddressTextView;
      TextView snippetAddressTextView = (TextView) rootView.findViewById(id);
      if (snippetAddressTextView == null) {
        break missingId;
      }

      id = R.id.snippetCityTextView;
      TextView snippetCityTextView = (TextView) rootView.findViewById(id);
      if (snippetCityTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a wrong root
      // type throws a ClassCastException rather than the missing-view error.
      return new NotesListListingItemBinding((LinearLayout) rootView, badgeList, badgeListLayout,
          listingIconsView, listingTypeTextView, priceTextView, progressBarList,
          propertyDistanceTextView, propertyStateColorImageView, propertyStateTextView,
          snippetAddressTextView, snippetCityTextView);
    }
    // At this point id holds the first view that was not found, and getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
