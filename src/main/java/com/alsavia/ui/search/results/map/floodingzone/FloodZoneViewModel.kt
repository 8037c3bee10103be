/*
 * Holds the flood-zone overlay's visibility, availability and legend state as LiveData and keeps
 * them in step with the interactors that store them. load seeds all three values; showFloodZone
 * and hideFloodZone toggle the overlay, writing the interactor before posting to observers.
 * getTileUrl answers the tile provider synchronously and hides the whole layer whenever a tile
 * request fails.
 */
package com.alsavia.ui.search.results.map.floodingzone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.FloodingMapTile
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.exception.realist.FloodZoneNotAvailableException
import com.quanelor.exception.search.map.floodzone.FloodZoneZoomTooFarException
import com.quanelor.interactor.realist.IsRealistAvailableInteractor
import com.quanelor.interactor.realist.RealistPermissionInteractor
import com.quanelor.interactor.search.map.floodzone.FloodZoneLegendStateInteractor
import com.quanelor.interactor.search.map.floodzone.FloodZoneVisibilityInteractor
import com.quanelor.interactor.search.map.floodzone.GetFloodingMapTileInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FloodZoneViewModel(
        private val getFloodingMapTileInteractor: GetFloodingMapTileInteractor,
        private val realistPermissionInteractor: RealistPermissionInteractor,
        private val floodZoneVisibilityInteractor: FloodZoneVisibilityInteractor,
        private val isRealistAvailableInteractor: IsRealistAvailableInteractor,
        private val floodZoneLegendStateInteractor: FloodZoneLegendStateInteractor
) : BaseViewModelZ() {
    /**
     * Both flags start false, so observers see the overlay off and unavailable until load posts
     * real values.
     */
    private val _floodZoneVisible = MutableLiveData(false)
    private val _floodZoneAvailable = MutableLiveData(false)
    private val _floodZoneLegendState = MutableLiveData<LegendState>()

    val floodZoneVisible: LiveData<Boolean> = _floodZoneVisible
    val floodZoneAvailable: LiveData<Boolean> = _floodZoneAvailable
    val floodZoneLegendState: LiveData<LegendState> = _floodZoneLegendState

    fun load() {
        viewModelScope.launch {
            _floodZoneLegendState.postValue(floodZoneLegendStateInteractor.getState())

            val realistPermission = realistPermissionInteractor.execute()
            val realistAvailable = isRealistAvailableInteractor.execute()
            val floodZoneVisible = floodZoneVisibilityInteractor.execute()

            // Availability follows permission alone, so the toggle can be offered even while the
            // data is not currently available.
            _floodZoneAvailable.postValue(realistPermission)
            // Visible only when all three checks pass; for example, permission true, available
            // false and stored visible true posts visible false but available true.
            _floodZoneVisible.postValue((realistPermission && realistAvailable) && floodZoneVisible)
        }
    }

    fun showFloodZone() {
        viewModelScope.launch {
            val realistAvailable = isRealistAvailableInteractor.execute()

            // When the data is unavailable the stored flag is cleared too, so a later load cannot
            // bring the overlay back.
            if (realistAvailable) {
                floodZoneVisibilityInteractor.setVisible()
                _floodZoneVisible.postValue(true)
                setState(LegendState.STATE_EXPANDED)
            } else {
                floodZoneVisibilityInteractor.setHidden()
                _exception.postValue(FloodZoneNotAvailableException())
                setState(LegendState.STATE_HIDDEN)
            }
        }
    }

    /**
     * Runs without launching a coroutine and uses postValue, so getTileUrl can call it from inside
     * runBlocking.
     */
    fun hideFloodZone() {
        setState(LegendState.STATE_HIDDEN)
        floodZoneVisibilityInteractor.setHidden()
        _floodZoneVisible.postValue(false)
    }

    /**
     * Stores the state first and then posts it, so the interactor and observers end up with the
     * same legend state.
     */
    fun setState(state: LegendState) {
        floodZoneLegendStateInteractor.setState(state)
        _floodZoneLegendState.postValue(state)
    }

    /**
     * runBlocking blocks the calling thread until the lookup returns, because the provider needs
     * the tile URL as a direct return value.
     */
    fun getTileUrl(x: Int, y: Int, zoom: Int): FloodingMapTile? = runBlocking {
        val result = getFloodingMapTileInteractor.execute(x, y, zoom)

        return@runBlocking when (result) {
            is Response.Success -> result.value
            else -> {
                val throwable = (result as Response.Failure<FloodingMapTile>).throwable
                // A zoom-too-far failure only hides the layer; every other error is also posted to
                // _exception for the UI before hiding.
                when (throwable) {
                    is FloodZoneZoomTooFarException -> hideFloodZone()
                    else -> {
                        _exception.postValue(throwable)
                        hideFloodZone()
                    }
                }
                // Returning null means no tile is drawn for this x, y and zoom.
                null
            }
        }
    }
}
