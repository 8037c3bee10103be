/*
 * Keeps the user's latest location and looks up the listing ids inside a fixed-size box around it.
 * Results are published once through a SingleLiveEvent, and failures go to the base class's
 * _error. The location is stored before the request starts, so userLocation already holds the
 * newest location while the lookup is still running.
 */
package com.alsavia.ui.mainmenu.tabcontent.homemenu

import android.location.Location

import com.google.android.gms.maps.model.LatLngBounds
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.utils.location.LocationUtils

class HomeMenuViewModel(
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor,
    private val listingRepository: ListingRepository
) : BaseViewModel() {

    companion object {
        private const val INSTAVIEW_LATITUDE_METERS = 250.0
        private const val INSTAVIEW_LONGITUDE_METERS = 250.0
    }

    private var _userLocation: Location? = null
    val userLocation get() = _userLocation

    val listingIdsInBounds = SingleLiveEvent<List<String>>()

    fun isBrandingAvailable() = isBrandingAvailableInteractor.execute()

    fun getListingIdsForUserLocation(userLocation: Location) {
        _userLocation = userLocation

        // The success callback assigns value, which LiveData allows only on the main thread. The
        // error callback uses postValue, which can be called from any thread.
        listingRepository.getListingIdsInBounds(
            getInstaViewBoundsForLocation(userLocation),
            success = { listingIds ->
                listingIdsInBounds.value = listingIds
            },
            error = { fetchDataError ->
                _error.postValue(fetchDataError)
            }
        )
    }

    /**
     * Passes the two 250 m distances with the coordinates to LocationUtils, which builds the
     * bounds. It is public, so callers can get the same box that the lookup uses.
     */
    fun getInstaViewBoundsForLocation(userLocation: Location): LatLngBounds =
        LocationUtils.getBoundsByDistanceFromLocation(
            userLocation.latitude,
            userLocation.longitude,
            INSTAVIEW_LATITUDE_METERS,
            INSTAVIEW_LONGITUDE_METERS
        )
}
