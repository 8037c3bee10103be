/*
 * Contract for reading and writing a legend state, keyed by the map layer passed with each call.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLegendVisibilityStateInteractor {
    fun getState(mapLayer: MapLayer): LegendState

    fun setState(mapLayer: MapLayer, state: LegendState)
}
