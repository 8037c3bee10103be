/*
 * Contract for storing one LegendState per map layer, with clear to reset every layer.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLegendVisibilityStateLocalDataSource {
    /**
     * Callers that omit the default get STATE_HIDDEN for layers that have nothing stored.
     */
    fun getState(
        mapLayer: MapLayer,
        defaultLegendState: LegendState = LegendState.STATE_HIDDEN
    ): LegendState

    fun setState(mapLayer: MapLayer, state: LegendState)

    fun clear()
}
