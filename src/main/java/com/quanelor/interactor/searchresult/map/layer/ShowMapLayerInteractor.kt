/*
 * Contract for showing a given map layer, returning nothing.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer

interface ShowMapLayerInteractor {
    fun execute(mapLayer: MapLayer)
}
