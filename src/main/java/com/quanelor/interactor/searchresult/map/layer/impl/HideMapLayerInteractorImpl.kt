/*
 * Hides a map layer and, when that layer has a legend, also marks its legend state hidden, so a
 * hidden layer keeps no shown legend.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor

class HideMapLayerInteractorImpl(
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor
) : HideMapLayerInteractor {

    override fun execute(mapLayer: MapLayer) {
        // Visibility is stored first; the legend update follows it.
        mapLayerVisibilityLocalDataSource.setHidden(mapLayer)

        // Layers without a legend get no legend write at all, so any state stored for them stays
        // untouched.
        if (mapLayer.hasLegend()) {
            mapLegendVisibilityStateInteractor.setState(mapLayer, LegendState.STATE_HIDDEN)
        }
    }
}
