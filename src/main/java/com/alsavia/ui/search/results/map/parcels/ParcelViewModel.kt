/*
 * Holds the parcel map state and exposes it as LiveData. load combines permission, availability
 * and the stored visibility setting into the two flags, and showParcels and hideParcels change
 * both the stored setting and the visible flag. getTileUrl blocks its caller while one tile is
 * fetched. mapClick fetches details for a tapped point and publishes a detail URL and polygon.
 * Unexpected failures go to the shared exception stream, and a tile failure also turns parcels
 * off.
 */
package com.alsavia.ui.search.results.map.parcels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelMapTile
import com.quanelor.exception.realist.ParcelNotAvailableException
import com.quanelor.exception.realist.ParcelNotFoundException
import com.quanelor.exception.search.map.parcels.ParcelZoomTooCloseException
import com.quanelor.exception.search.map.parcels.ParcelZoomTooFarException
import com.quanelor.interactor.realist.IsRealistAvailableInteractor
import com.quanelor.interactor.realist.RealistPermissionInteractor
import com.quanelor.interactor.search.map.parcel.GetParcelInfoInteractor
import com.quanelor.interactor.search.map.parcel.GetParcelMapTileInteractor
import com.quanelor.interactor.search.map.parcel.ParcelVisibilityInteractor
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ParcelViewModel(
    private val getParcelMapTileInteractor: GetParcelMapTileInteractor,
    private val getParcelInfoInteractor: GetParcelInfoInteractor,
    private val realistPermissionInteractor: RealistPermissionInteractor,
    private val parcelVisibilityInteractor: ParcelVisibilityInteractor,
    private val isRealistAvailableInteractor: IsRealistAvailableInteractor
) : BaseViewModelZ() {

    /**
     * Both flags start false, so parcels stay hidden until load or showParcels posts otherwise.
     */
    private val _parcelsVisible = MutableLiveData(false)
    private val _parcelAvailable = MutableLiveData(false)
    private val _parcelDetailUrl = MutableLiveData<String>()
    private val _parcelPolygon = MutableLiveData<List<LatLng>>()

    val parcelsVisible: LiveData<Boolean>
        get() = _parcelsVisible
    val parcelAvailable: LiveData<Boolean>
        get() = _parcelAvailable
    val parcelDetailUrl: LiveData<String>
        get() = _parcelDetailUrl
    val parcelPolygon: LiveData<List<LatLng>>
        get() = _parcelPolygon

    fun load() {
        viewModelScope.launch {
            val permission = realistPermissionInteractor.execute()
            val isAvailable = isRealistAvailableInteractor.execute()
            val visible = parcelVisibilityInteractor.execute()
            // Availability depends only on permission, but visibility needs all three checks. For
            // example, permission true and available false gives available true and visible false.
            _parcelAvailable.postValue(permission)
            _parcelsVisible.postValue(permission && isAvailable && visible)
        }
    }

    fun showParcels() {
        viewModelScope.launch {
            val isAvailable = isRealistAvailableInteractor.execute()
            if (isAvailable) {
                parcelVisibilityInteractor.setVisible()
                _parcelsVisible.postValue(true)
            } else {
                // Hiding also clears the stored setting, so a later load will not turn parcels
                // back on.
                hideParcels()
                _exception.postValue(ParcelNotAvailableException())
            }
        }
    }

    fun hideParcels() {
        // The stored setting is written before posting. postValue makes this callable off the main
        // thread, as from getTileUrl's runBlocking.
        parcelVisibilityInteractor.setHidden()
        _parcelsVisible.postValue(false)
    }

    /**
     * The caller waits until the interactor answers, because a URL must be returned directly.
     */
    fun getTileUrl(x: Int, y: Int, zoom: Int): ParcelMapTile? = runBlocking {
        val tileResponse = getParcelMapTileInteractor.execute(x, y, zoom)
        if (tileResponse is Response.Success) tileResponse.value
        else {
            val error = (tileResponse as Response.Failure).throwable
            // Zoom levels outside the parcel range are expected, so they give an empty tile
            // without reporting an error or hiding parcels.
            if (error is ParcelZoomTooCloseException || error is ParcelZoomTooFarException) {
                return@runBlocking null
            }
            // Any other failure is reported and switches parcels off.
            _exception.postValue(error)
            hideParcels()
            null
        }
    }

    fun mapClick(latitude: Double, longitude: Double, zoom: Int) {
        // Taps are ignored unless parcels are visible and zoom is above 14: zoom 15 queries, zoom
        // 14 does nothing.
        if (_parcelsVisible.value == true && zoom > 14) {
            viewModelScope.launch {
                _loading.postValue(true)
                val response = getParcelInfoInteractor.execute(latitude, longitude)
                if (response is Response.Success) {
                    _parcelDetailUrl.postValue(response.value.url)

                    val points = response.value.polygonPoints.map {
                        // Each domain point becomes a Maps LatLng so the view can draw the
                        // outline.
                        LatLngMapper().toAndroidLatLng(it)
                    }
                    _parcelPolygon.postValue(points)
                } else if (response is Response.Failure) {
                    val error = response.throwable
                    // A tap that hits no parcel is ignored silently.
                    if (error !is ParcelNotFoundException) {
                        _exception.postValue(error)
                    }
                }
                // Loading is cleared after both success and failure.
                _loading.postValue(false)
            }
        }
    }
}
