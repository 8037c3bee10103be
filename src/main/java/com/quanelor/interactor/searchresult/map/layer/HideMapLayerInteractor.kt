/*
 * Contract for hiding a given map layer, returning nothing.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface HideMapLayerInteractor {
    fun execute(mapLayer: MapLayer)
}
