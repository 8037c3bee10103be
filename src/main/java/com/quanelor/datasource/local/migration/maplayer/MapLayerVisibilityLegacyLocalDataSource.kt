/*
 * Contract to test for and read a per-layer visibility flag, defaulting to false, and to clear all
 * flags.
 */
package com.quanelor.datasource.local.migration.maplayer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLayerVisibilityLegacyLocalDataSource {
    fun contain(mapLayer: MapLayer): Boolean
    fun isVisible(mapLayer: MapLayer, defaultValue: Boolean = false): Boolean
    fun clear()
}
