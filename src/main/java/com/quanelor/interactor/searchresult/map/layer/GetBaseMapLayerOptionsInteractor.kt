/*
 * Contract that returns the list of base map layer options.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayerOption

interface GetBaseMapLayerOptionsInteractor {
    fun execute(): List<MapLayerOption>
}
