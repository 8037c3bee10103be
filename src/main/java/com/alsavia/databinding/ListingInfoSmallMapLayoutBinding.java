/*
 * Binds the views of listing_info_small_map_layout to typed final fields, using the same pattern
 * as the generic listing binding. Here the root is a FrameLayout, and no status text view or
 * picture views are bound. inflate builds the tree detached and optionally adds it to the parent,
 * then hands it to bind. bind looks up each required child by id in a fixed order and constructs
 * the holder only once all are found. A missing id aborts with a NullPointerException that names
 * it, so a caller never receives a holder with null fields.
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
import com.alsavia.ui.common.component.ObliqueStrikeTextView;

/**
 * Immutable holder: all fields are final and assigned in one private constructor that only bind
 * calls.
 */
public final class ListingInfoSmallMapLayoutBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout here, unlike the LinearLayout root of the generic binding; bind
   * casts to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bannerTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final ImageView listingStatusColorImageView;

  @NonNull
  public final TextView listingTypeTextView;

  @NonNull
  public final TextView numberOfBathroomsTextView;

  @NonNull
  public final TextView numberOfBedroomsTextView;

  @NonNull
  public final TextView numberOfRoomsTextView;

  @NonNull
  public final TextView numberOfSquareFeetTextView;

  @NonNull
  public final TextView numberOfSquareFeetUnitTextView;

  /**
   * The lookup assigns into this custom class, so a differently typed view with the same id raises
   * ClassCastException.
   */
  @NonNull
  public final ObliqueStrikeTextView previousPriceTextView;

  @NonNull
  public final TextView priceInfoTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Typed as plain View, so any view class with this id passes the null check.
   */
  @NonNull
  public final View roomsQtyDivider;

  @NonNull
  public final LinearLayout roomsQtyLayout;

  @NonNull
  public final View sqFtDivider;

  @NonNull
  public final LinearLayout sqFtQtyLayout;

  /**
   * Stores references without re-checking them; bind has already rejected nulls before calling.
   */
  private ListingInfoSmallMapLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView bannerTextView,
      @NonNull TextView cityTextView, @NonNull ImageView listingStatusColorImageView,
      @NonNull TextView listingTypeTextView, @NonNull TextView numberOfBathroomsTextView,
      @NonNull TextView numberOfBedroomsTextView, @NonNull TextView numberOfRoomsTextView,
      @NonNull TextView numberOfSquareFeetTextView,
      @NonNull TextView numberOfSquareFeetUnitTextView,
      @NonNull ObliqueStrikeTextView previousPriceTextView, @NonNull TextView priceInfoTextView,
      @NonNull TextView priceTextView, @NonNull View roomsQtyDivider,
      @NonNull LinearLayout roomsQtyLayout, @NonNull View sqFtDivider,
      @NonNull LinearLayout sqFtQtyLayout) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bannerTextView = bannerTextView;
    this.cityTextView = cityTextView;
    this.listingStatusColorImageView = listingStatusColorImageView;
    this.listingTypeTextView = listingTypeTextView;
    this.numberOfBathroomsTextView = numberOfBathroomsTextView;
    this.numberOfBedroomsTextView = numberOfBedroomsTextView;
    this.numberOfRoomsTextView = numberOfRoomsTextView;
    this.numberOfSquareFeetTextView = numberOfSquareFeetTextView;
    this.numberOfSquareFeetUnitTextView = numberOfSquareFeetUnitTextView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceInfoTextView = priceInfoTextView;
    this.priceTextView = priceTextView;
    this.roomsQtyDivider = roomsQtyDivider;
    this.roomsQtyLayout = roomsQtyLayout;
    this.sqFtDivider = sqFtDivider;
    this.sqFtQtyLayout = sqFtQtyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view given to bind, so getRoot().getParent() reflects whatever inflate or
    // the caller did with it.
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, leaving the root without container-derived
   * layout params.
   */
  @NonNull
  public static ListingInfoSmallMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingInfoSmallMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root and not the parent; the parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.listing_info_small_map_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root stays added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids; findViewById checks the view itself
   * and its descendants.
   */
  @NonNull
  public static ListingInfoSmallMapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the missing id; the success path leaves through
    // the return inside the block.
    missingId: {
      // The first missing id in this order is the one reported, even if later ones are missing
      // too.
      id = R.id.addressTextView;
      TextView addressTextView = rootView.findViewById(id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.bannerTextView;
      TextView bannerTextView = rootView.findViewById(id);
      if (bannerTextView == null) {
        break missingId;
      }

      id = R.id.cityTextView;
      TextView cityTextView = rootView.findViewById(id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.listingStatusColorImageView;
      ImageView listingStatusColorImageView = rootView.findViewById(id);
      if (listingStatusColorImageView == null) {
        break missingId;
      }

      id = R.id.listingTypeTextView;
      TextView listingTypeTextView = rootView.findViewById(id);
      if (listingTypeTextView == null) {
        break missingId;
      }

      id = R.id.numberOfBathroomsTextView;
      TextView numberOfBathroomsTextView = rootView.findViewById(id);
      if (numberOfBathroomsTextView == null) {
        break missingId;
      }

      id = R.id.numberOfBedroomsTextView;
      TextView numberOfBedroomsTextView = rootView.findViewById(id);
      if (numberOfBedroomsTextView == null) {
        break missingId;
      }

      id = R.id.numberOfRoomsTextView;
      TextView numberOfRoomsTextView = rootView.findViewById(id);
      if (numberOfRoomsTextView == null) {
        break missingId;
      }

      id = R.id.numberOfSquareFeetTextView;
      TextView numberOfSquareFeetTextView = rootView.findViewById(id);
      if (numberOfSquareFeetTextView == null) {
        break missingId;
      }

      id = R.id.numberOfSquareFeetUnitTextView;
      TextView numberOfSquareFeetUnitTextView = rootView.findViewById(id);
      if (numberOfSquareFeetUnitTextView == null) {
        break missingId;
      }

      id = R.id.previousPriceTextView;
      ObliqueStrikeTextView previousPriceTextView = rootView.findViewById(id);
      if (previousPriceTextView == null) {
        break missingId;
      }

      id = R.id.priceInfoTextView;
      TextView priceInfoTextView = rootView.findViewById(id);
      if (priceInfoTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.roomsQtyDivider;
      View roomsQtyDivider = rootView.findViewById(id);
      if (roomsQtyDivider == null) {
        break missingId;
      }

      id = R.id.roomsQtyLayout;
      LinearLayout roomsQtyLayout = rootView.findViewById(id);
      if (roomsQtyLayout == null) {
        break missingId;
      }

      id = R.id.sqFtDivider;
      View sqFtDivider = rootView.findViewById(id);
      if (sqFtDivider == null) {
        break missingId;
      }

      id = R.id.sqFtQtyLayout;
      LinearLayout sqFtQtyLayout = rootView.findViewById(id);
      if (sqFtQtyLayout == null) {
        break missingId;
      }

      // Built only when all lookups succeeded; casting a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ListingInfoSmallMapLayoutBinding((FrameLayout) rootView, addressTextView,
          bannerTextView, cityTextView, listingStatusColorImageView, listingTypeTextView,
          numberOfBathroomsTextView, numberOfBedroomsTextView, numberOfRoomsTextView,
          numberOfSquareFeetTextView, numberOfSquareFeetUnitTextView, previousPriceTextView,
          priceInfoTextView, priceTextView, roomsQtyDivider, roomsQtyLayout, sqFtDivider,
          sqFtQtyLayout);
    }
    // Turns the integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so bind never returns a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
