/*
 * Binds the views of the listing_info_small_generic_layout resource to typed final fields, so
 * callers reach them without doing their own lookups. A caller either inflates the layout and
 * binds it in one step, or passes an existing tree to bind. bind resolves each required child by
 * id in a fixed order and builds the holder only when every child is present. The first absent
 * view stops the walk and raises a NullPointerException naming that id, so a partly filled holder
 * never escapes. The root must be a LinearLayout, because bind casts the passed view to that type
 * before construction.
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
 * Holds each view reference in a final field that is set once by the private constructor, and only
 * bind reaches that constructor after all lookups succeed.
 */
public final class ListingInfoSmallGenericLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, already cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bannerTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final ImageView listingStatusColorImageView;

  @NonNull
  public final TextView listingStatusTextView;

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

  @NonNull
  public final FrameLayout pictureFrameLayout;

  @NonNull
  public final ImageView pictureImageView;

  /**
   * findViewById's result is assigned to this custom type, so a view with this id but of another
   * class fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ObliqueStrikeTextView previousPriceTextView;

  @NonNull
  public final TextView priceInfoTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private ListingInfoSmallGenericLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView bannerTextView,
      @NonNull TextView cityTextView, @NonNull ImageView listingStatusColorImageView,
      @NonNull TextView listingStatusTextView, @NonNull TextView listingTypeTextView,
      @NonNull TextView numberOfBathroomsTextView, @NonNull TextView numberOfBedroomsTextView,
      @NonNull TextView numberOfRoomsTextView, @NonNull TextView numberOfSquareFeetTextView,
      @NonNull TextView numberOfSquareFeetUnitTextView, @NonNull FrameLayout pictureFrameLayout,
      @NonNull ImageView pictureImageView, @NonNull ObliqueStrikeTextView previousPriceTextView,
      @NonNull TextView priceInfoTextView, @NonNull TextView priceTextView,
      @NonNull View roomsQtyDivider, @NonNull LinearLayout roomsQtyLayout, @NonNull View sqFtDivider,
      @NonNull LinearLayout sqFtQtyLayout) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bannerTextView = bannerTextView;
    this.cityTextView = cityTextView;
    this.listingStatusColorImageView = listingStatusColorImageView;
    this.listingStatusTextView = listingStatusTextView;
    this.listingTypeTextView = listingTypeTextView;
    this.numberOfBathroomsTextView = numberOfBathroomsTextView;
    this.numberOfBedroomsTextView = numberOfBedroomsTextView;
    this.numberOfRoomsTextView = numberOfRoomsTextView;
    this.numberOfSquareFeetTextView = numberOfSquareFeetTextView;
    this.numberOfSquareFeetUnitTextView = numberOfSquareFeetUnitTextView;
    this.pictureFrameLayout = pictureFrameLayout;
    this.pictureImageView = pictureImageView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is detached and the root's layout_* attributes get no
   * container to build layout params from.
   */
  @NonNull
  public static ListingInfoSmallGenericLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingInfoSmallGenericLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach, so the parent
    // only shapes the root's layout params. Attaching is done separately below so that bind
    // receives the layout's own root rather than the parent that inflate would return.
    View root = inflater.inflate(R.layout.listing_info_small_generic_layout, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws here, and with attachToParent true the root has
    // already been added to the parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one from inflate.
   * findViewById also checks the root itself and all its descendants, so a lookup fails only when
   * the id is absent from the whole subtree.
   */
  @NonNull
  public static ListingInfoSmallGenericLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Labelled block: a null result breaks out with id still holding the failing id and skips the
    // constructor. Control cannot fall off the end, because the block finishes with a return.
    missingId: {
      // The sequence only matters for reporting: if both addressTextView and bannerTextView were
      // absent, the exception would name addressTextView, since it is checked first.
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

      id = R.id.listingStatusTextView;
      TextView listingStatusTextView = rootView.findViewById(id);
      if (listingStatusTextView == null) {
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

      id = R.id.pictureFrameLayout;
      FrameLayout pictureFrameLayout = rootView.findViewById(id);
      if (pictureFrameLayout == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      ImageView pictureImageView = rootView.findViewById(id);
      if (pictureImageView == null) {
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

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new ListingInfoSmallGenericLayoutBinding((LinearLayout) rootView, addressTextView,
          bannerTextView, cityTextView, listingStatusColorImageView, listingStatusTextView,
          listingTypeTextView, numberOfBathroomsTextView, numberOfBedroomsTextView,
          numberOfRoomsTextView, numberOfSquareFeetTextView, numberOfSquareFeetUnitTextView,
          pictureFrameLayout, pictureImageView, previousPriceTextView, priceInfoTextView,
          priceTextView, roomsQtyDivider, roomsQtyLayout, sqFtDivider, sqFtQtyLayout);
    }
    // Converts the failing numeric id into its full package:type/entry name using the root's
    // resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract for every caller of
    // bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
