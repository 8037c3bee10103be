/*
 * Contract to test for and read a stored LegendState per map layer, with STATE_HIDDEN as the
 * default, and to clear all states.
 */
package com.quanelor.datasource.local.migration.maplayer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLegendVisibilityLegacyLocalDataSource {
    fun contain(mapLayer: MapLayer): Boolean
    fun getState(
        mapLayer: MapLayer,
        defaultValue: LegendState = LegendState.STATE_HIDDEN
    ): LegendState

    fun clear()
}
