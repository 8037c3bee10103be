/*
 * Declares visibility flags kept per MapLayer, with a setter for each state, a clear, and an
 * isVisible whose defaultValue is false unless given.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface MapLayerVisibilityLocalDataSource {
    fun isVisible(mapLayer: MapLayer, defaultValue: Boolean = false): Boolean

    fun setVisible(mapLayer: MapLayer)

    fun setHidden(mapLayer: MapLayer)

    fun clear()
}
