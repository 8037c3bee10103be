/*
 * Holds the state behind the search-results map: the map type, the base and realist layer option
 * lists, the legend shown for the active premium layer, its visibility, whether any layer is on,
 * and the selected parcel. Layer options are never edited in place; the show and hide interactors
 * change them, and the matching list is read again from its interactor. The enabled flag, legend
 * and legend visibility are then recomputed from those refreshed lists. Tile and parcel requests
 * pass their errors to sendException, which for realist URL errors first turns off every premium
 * layer.
 */
package com.quanelor.presentation.ui.searchresult.map

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.MapType
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.data.searchresult.map.layer.MapLegend
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.UrlMapTile
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelNotFoundException
import com.quanelor.interactor.searchresult.RealistUrlException
import com.quanelor.interactor.searchresult.map.ZoomTooFarException
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MapLayerViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getMapTileInteractor: GetMapTileInteractor,
    private val getBaseMapLayerOptionsInteractor: GetBaseMapLayerOptionsInteractor,
    private val getRealistMapLayerOptionsInteractor: GetRealistMapLayerOptionsInteractor,
    private val showMapLayerInteractor: ShowMapLayerInteractor,
    private val hideMapLayerInteractor: HideMapLayerInteractor,
    private val getParcelInfoInteractor: GetParcelInfoInteractor,
    private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    private val _mapType = MutableStateFlow(MapType.DEFAULT)
    val mapType: StateFlow<MapType> = _mapType.asStateFlow()

    /**
     * Both option lists must be initialised before the legend, visibility and enabled flows below,
     * because those initialisers read the current values of these lists; moving these declarations
     * lower would make them read uninitialised properties.
     */
    private val _baseMapLayerOptions =
        MutableStateFlow(getBaseMapLayerOptionsInteractor.execute())
    val baseMapLayerOptions = _baseMapLayerOptions.asStateFlow()

    private val _realistMapLayerOptions =
        MutableStateFlow(getRealistMapLayerOptionsInteractor.execute())
    val realistMapLayerOptions = _realistMapLayerOptions.asStateFlow()

    private val _legend = MutableStateFlow(getCurrentLegend())
    val legend = _legend.asStateFlow()

    private val _legendVisibilityState = MutableStateFlow(getCurrentLegendVisibilityState())
    val legendVisibilityState = _legendVisibilityState.asStateFlow()

    private val _mapLayerEnabled = MutableStateFlow(isMapLayerEnabledState())
    val mapLayerEnabled = _mapLayerEnabled.asStateFlow()

    private val _selectedParcelPolygonPoints = MutableStateFlow<List<LatLng>>(listOf())
    val selectedParcelPolygonPoints = _selectedParcelPolygonPoints.asStateFlow()

    private val _selectedParcelInfoList = MutableStateFlow<List<ParcelInfo>>(listOf())
    val selectedParcelInfoList = _selectedParcelInfoList.asStateFlow()

    fun changeMapType(type: MapType) {
        _mapType.value = type
    }

    /**
     * Toggles the clicked option, then recomputes the three derived flows. The recompute has to
     * come after the toggle because it reads the option lists that the toggle just refreshed.
     */
    fun onMapLayerOptionClicked(option: MapLayerOption) {
        if (option.isActive) {
            deactivateSingleMapOption(option)
        } else {
            activateSingleMapOption(option)
        }
        _mapLayerEnabled.value = isMapLayerEnabledState()
        _legend.value = getCurrentLegend()
        _legendVisibilityState.value = getCurrentLegendVisibilityState()
    }

    /**
     * Hides the layer, then reloads only the list the layer belongs to: realist types refresh the
     * realist options, and every other type refreshes the base options.
     */
    private fun deactivateSingleMapOption(mapLayerOption: MapLayerOption) {
        hideMapLayerInteractor.execute(mapLayerOption.type)
        if (mapLayerOption.type is MapLayer.Realist) {
            _realistMapLayerOptions.value = getRealistMapLayerOptionsInteractor.execute()
        } else {
            _baseMapLayerOptions.value = getBaseMapLayerOptionsInteractor.execute()
        }
    }

    /**
     * Same as deactivateSingleMapOption but shows the layer; the reloaded list is what carries the
     * new isActive flag.
     */
    private fun activateSingleMapOption(mapLayerOption: MapLayerOption) {
        showMapLayerInteractor.execute(mapLayerOption.type)
        if (mapLayerOption.type is MapLayer.Realist) {
            _realistMapLayerOptions.value = getRealistMapLayerOptionsInteractor.execute()
        } else {
            _baseMapLayerOptions.value = getBaseMapLayerOptionsInteractor.execute()
        }
    }

    /**
     * True when at least one option in either list is active; false when both lists are empty.
     */
    private fun isMapLayerEnabledState() =
        _baseMapLayerOptions.value.any { it.isActive } || _realistMapLayerOptions.value.any { it.isActive }

    /**
     * Falls back to an empty MapLegend when no premium realist layer is active.
     */
    private fun getCurrentLegend(): MapLegend {
        val firstPremiumMapLayerActivated =
            getFirstPremiumMapLayerActivated() ?: return MapLegend()
        return firstPremiumMapLayerActivated.legend
    }

    /**
     * With no active premium layer the legend is hidden; otherwise the stored visibility for that
     * layer is returned.
     */
    private fun getCurrentLegendVisibilityState(): LegendState {
        val firstPremiumMapLayerActivated =
            getFirstPremiumMapLayerActivated() ?: return LegendState.STATE_HIDDEN
        return mapLegendVisibilityStateInteractor.getState(firstPremiumMapLayerActivated)
    }

    /**
     * Picks the first active premium option in list order, so if two premium layers are active,
     * the legend and visibility come from the earlier one.
     */
    private fun getFirstPremiumMapLayerActivated(): MapLayer.Realist.Premium? {
        return _realistMapLayerOptions.value.firstOrNull { it.type is MapLayer.Realist.Premium && it.isActive }?.type as? MapLayer.Realist.Premium?
    }

    /**
     * The state is saved only when a premium layer is active, but the visible flow is updated in
     * every case.
     */
    fun setLegendState(state: LegendState) {
        getFirstPremiumMapLayerActivated()?.let {
            mapLegendVisibilityStateInteractor.setState(it, state)
        }
        _legendVisibilityState.value = state
    }

    /**
     * Returns the tile on success. A ZoomTooFarException gives null without reporting anything;
     * any other failure is reported through sendException and also gives null.
     */
    suspend fun getTileUrl(x: Int, y: Int, zoom: Int, realistMapLayer: MapLayer.Realist): UrlMapTile? =
        getMapTileInteractor.execute(x, y, zoom, realistMapLayer).let {
            if (it is Response.Success)
                it.value
            else {
                val throwable = (it as Response.Failure).throwable
                when (throwable) {
                    is ZoomTooFarException -> {
                        // This error is ignored: no tile is returned
                        null
                    }
                    else -> {
                        sendException(throwable)
                        null
                    }
                }
            }
        }

    /**
     * Does nothing unless a parcel layer is active and the zoom is strictly above
     * MapLayer.Parcel.zoomToFar; a zoom equal to that threshold is ignored.
     */
    fun selectParcel(location: LatLng, zoom: Int) = viewModelScope.launch {
        val parcelActivated =
            _realistMapLayerOptions.value.any { it.type is MapLayer.Parcel && it.isActive }

        if (parcelActivated && zoom > MapLayer.Parcel.zoomToFar) {
            // Loading is set to true before the request and back to false after it on both the
            // success and the failure path.
            _loading.emit(true)
            val response = getParcelInfoInteractor.execute(location)
            if (response is Response.Success) {
                _selectedParcelInfoList.value = response.value
                _selectedParcelPolygonPoints.value =
                    location.let { getParcelPolyPointsOrUserLocation(it, response.value) }
            } else if (response is Response.Failure) {
                val throwable = response.throwable
                // A missing parcel is not reported, and on any failure the previous selection is
                // left unchanged.
                if (throwable !is ParcelNotFoundException) sendException(throwable)
            }
            _loading.emit(false)
        }
    }

    /**
     * Empty info list gives no points. Otherwise the first parcel's polygon is used, or a
     * single-point list holding the tapped location if that polygon is empty.
     */
    private fun getParcelPolyPointsOrUserLocation(
        userLocation: LatLng,
        parcelInfoList: List<ParcelInfo>
    ) = if (parcelInfoList.isEmpty()) listOf() else parcelInfoList.first().parcelPolygonPoints().ifEmpty {
        listOf(userLocation)
    }

    /**
     * Clears the selected info and the polygon, with the loading flag set to true before and false
     * after.
     */
    fun deselectParcel() = viewModelScope.launch {
        _loading.emit(true)
        _selectedParcelInfoList.value = emptyList()
        _selectedParcelPolygonPoints.value = listOf()
        _loading.emit(false)
    }

    /**
     * Realist URL errors get the special handling below; every other error goes straight to the
     * base class.
     */
    override suspend fun sendException(exception: Throwable) {
        if (exception is RealistUrlException) {
            handleRealistUrlException(exception)
        } else {
            super.sendException(exception)
        }
    }

    /**
     * Hides every premium layer listed in MapLayer.mapLayers. The MapLayerOption passed in only
     * carries the layer type, since deactivateSingleMapOption reads nothing else. The derived
     * flows are then recomputed, and the error is forwarded with super.sendException so that it
     * does not come back into this override.
     */
    private suspend fun handleRealistUrlException(exception: Throwable) {
        MapLayer.mapLayers.forEach {
            if (it is MapLayer.Realist.Premium) {
                deactivateSingleMapOption(MapLayerOption(isActive = false, type = it))
            }
        }
        _mapLayerEnabled.value = isMapLayerEnabledState()
        _legend.value = getCurrentLegend()
        _legendVisibilityState.value = getCurrentLegendVisibilityState()
        super.sendException(exception)
    }
}
