/*
 * Contract that returns the list of Realist map layer options.
 */
package com.quanelor.interactor.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayerOption

interface GetRealistMapLayerOptionsInteractor {
    fun execute(): List<MapLayerOption>
}
