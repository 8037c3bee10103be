package com.alsavia.ui.search.results.map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.search.SearchMode;
import com.alsavia.R;
import com.alsavia.ui.search.results.map.marker.MapMarkerFactory;
import com.alsavia.ui.search.results.viewmodel.SearchResultFavoritesViewModel;
import com.alsavia.ui.utils.UIUtil;

/**
 * Our custom map info window adapter to override the default one provided by the Google Maps.
 * it also handle our different types of pins for listings and schools
 */
public class CustomMapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Activity mActivity;
    private ListingSummary mCurrentListing;
    private AdapterCallback mAdapterCallback;
    private BottomSheetBehavior mListingInfoBottomSheetBehavior;
    private Marker mCurrentMarker;

    private SearchResultFavoritesViewModel mFavoriteViewModel;

    public CustomMapInfoWindowAdapter(Activity activity, GoogleMap googleMap,
                                      SearchResultFavoritesViewModel favoritesViewModel,
                                      BottomSheetBehavior listingInfoBottomSheetBehavior,
                                      AdapterCallback callback) {
        mActivity = activity;
        mFavoriteViewModel = favoritesViewModel;
        mListingInfoBottomSheetBehavior = listingInfoBottomSheetBehavior;
        mAdapterCallback = callback;

        // GoogleMap holds one marker click listener, so this replaces any listener set earlier.
        googleMap.setOnMarkerClickListener(clickedMarker -> {
            // This runs while mCurrentMarker still points at the previous marker, so that marker
            // gets its normal icon back.
            clearLastSelectedMarkerColor();
            // A listing pin skips hiding because openBottomSheetInfoWindow rebinds and re-expands
            // the same sheet.
            if (isInfoWindowShown() && !UIUtil.isListingPinSnippet(clickedMarker.getSnippet())) {
                hideInfoWindow();
            }
            mCurrentMarker = clickedMarker;
            if (UIUtil.isMultiListingPinSnippet(clickedMarker.getSnippet())) {
                String key = UIUtil.getKeyFromMultiListingSnippet(clickedMarker.getSnippet());
                mAdapterCallback.openMultiListingView(key);
            } else if (UIUtil.isListingPinSnippet(clickedMarker.getSnippet())
                    && !SearchMode.LISTING_LOCATION.equals(mAdapterCallback.getViewMode())) {
                openBottomSheetInfoWindow(clickedMarker);
            } else if (UIUtil.isSchoolPinSnippet(clickedMarker.getSnippet())) {
                clickedMarker.showInfoWindow();
            }

            // True - event has been consumed, device won't animate to center the marker
            // False - the device should perform the default action of animating to the marker
            return true;
        });
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // For anything other than a school pin this returns null, and getInfoContents also returns
        // null, so Maps uses its default window.
        View view = null;

        if (UIUtil.isSchoolPinSnippet(marker.getSnippet())) {
            view = mActivity.getLayoutInflater().inflate(R.layout.search_results_map_school_info_window, null);

            TextView schoolName = view.findViewById(R.id.schoolNameTextView);
            schoolName.setText(marker.getTitle());
        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public Marker getCurrentMarker() {
        return mCurrentMarker;
    }

    public ListingSummary getCurrentListing() {
        return mCurrentListing;
    }


    /**
     * Whether the info window of the selected school marker, or otherwise the listing bottom sheet, is shown
     */
    public boolean isInfoWindowShown() {
        // School pins report their own info window. Any other state is judged by whether the
        // listing bottom sheet is expanded.
        if (mCurrentMarker != null && UIUtil.isSchoolPinSnippet(mCurrentMarker.getSnippet())) {
            return mCurrentMarker.isInfoWindowShown();
        } else {
            return mListingInfoBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        }
    }

    public void hideInfoWindow() {
        if (mCurrentMarker != null) {
            mCurrentMarker.hideInfoWindow();
        }
        mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        clearLastSelectedMarker();
    }

    /**
     * Cleans the selected marker (changes it icon back to a regular marker one)
     */
    public void clearLastSelectedMarker() {
        clearLastSelectedMarkerColor();
        mCurrentMarker = null;
    }

    private void clearLastSelectedMarkerColor() {
        if (mCurrentMarker != null) {
            changeMarkerIconState(mCurrentMarker, false);
        }
    }

    /**
     * Decorate the marker (change icon, increase z index) and display the listing details info
     * window
     *
     * @param marker Marker to be decorated
     */
    public void openBottomSheetInfoWindow(Marker marker) {
        // This must run before mCurrentListing is replaced, because icons are built from
        // mCurrentListing and the old marker needs its own listing's icon.
        if (!marker.equals(mCurrentMarker)) {
            clearLastSelectedMarkerColor();
        }
        String listingId = UIUtil.getListingIdFromListingSnippet(marker.getSnippet());
        mCurrentMarker = marker;
        mCurrentListing = mAdapterCallback.getListing(listingId);

        // If no listing matches the id, the marker is still stored as current, but its icon and
        // the sheet are left unchanged.
        if (mCurrentListing != null) {
            changeMarkerIconState(mCurrentMarker, true);
            mAdapterCallback.moveViewportIfMarkerUnderBottomSheet(marker);
            mAdapterCallback.bindListingDetails(mCurrentListing);
            mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Changes the {@link Marker} icon using the {@link MapMarkerFactory}.
     *
     * @param marker     Marker to have the icon changed
     * @param isSelected whether the marker is being selected or not
     */
    private void changeMarkerIconState(Marker marker, boolean isSelected) {
        // All callers pass mCurrentMarker, so the snippet check applies to the same marker. A
        // marker without a tag, or with no current listing, is left unchanged.
        if (mCurrentListing != null && marker.getTag() != null
                && UIUtil.isListingPinSnippet(mCurrentMarker.getSnippet())) {
            if (isSelected) {
                createSelectedMarker(marker);
            } else {
                createUnselectedMarker(marker);
            }
        }
    }

    private void createUnselectedMarker(Marker marker) {
        try {
            // The favourite state is read each time an icon is built, so a changed favourite shows
            // on the next redraw.
            boolean isInFavorites = mFavoriteViewModel.isFavorite(mCurrentListing);
            MapMarkerFactory mapMarkerFactory = new MapMarkerFactory(mActivity);
            BitmapDescriptor bitmapDescriptor = mapMarkerFactory.createMarker(mCurrentListing, isInFavorites);
            marker.setIcon(bitmapDescriptor);
            // A selected pin uses z-index 1 and an unselected one uses 0, so the selected pin
            // draws above overlapping pins.
            marker.setZIndex(0);
        } catch (Exception e) {
            // Cannot create marker icon
        }
    }

    private void createSelectedMarker(Marker marker) {
        try {
            boolean isInFavorites = mFavoriteViewModel.isFavorite(mCurrentListing);
            MapMarkerFactory mapMarkerFactory = new MapMarkerFactory(mActivity);
            BitmapDescriptor selectedMarkerBitmapDescriptor = mapMarkerFactory.createSelectedMarker(mCurrentListing, isInFavorites);
            marker.setIcon(selectedMarkerBitmapDescriptor);
            marker.setZIndex(1);
        } catch (Exception e) {
            // Cannot create marker icon
        }
    }

    /**
     * This redraws the selected icon for the current marker, picking up state such as a new
     * favourite flag.
     */
    public void refresh() {
        if (mCurrentMarker != null) {
            changeMarkerIconState(mCurrentMarker, true);
        }
    }

    /**
     * verify if a marker is selected
     *
     * @param marker the marker to check
     * @return false if selected marker is null or not equal to the marker
     */
    public boolean isSelected(Marker marker) {
        try {
            // A null mCurrentMarker throws here and is reported as not selected.
            return marker.getId().equals(mCurrentMarker.getId());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the marker sent if it is selected
     *
     * @param marker the marker to clear
     */
    public void clearMarker(Marker marker) {
        // Markers other than the selected one are ignored, so the sheet stays as it is for them.
        if (isSelected(marker)) {
            clearLastSelectedMarker();
            mListingInfoBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public interface AdapterCallback {
        void bindListingDetails(ListingSummary listing);

        void moveViewportIfMarkerUnderBottomSheet(Marker marker);

        ListingSummary getListing(String listingId);

        void openMultiListingView(String stringsKey);

        SearchMode getViewMode();
    }
}
