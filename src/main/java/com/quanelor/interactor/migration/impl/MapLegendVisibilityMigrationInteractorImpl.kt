/*
 * Copies the stored legend state of each layer in MapLayer.mapLayers from the legacy store to the
 * current one, one layer at a time. The legacy store is then cleared on every call, whether or not
 * any layer had an entry.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.migration.MapLegendVisibilityMigrationInteractor

class MapLegendVisibilityMigrationInteractorImpl(
    private val mapLegendVisibilityLegacyLocalDataSource: MapLegendVisibilityLegacyLocalDataSource,
    private val mapLegendVisibilityStateLocalDataSource: MapLegendVisibilityStateLocalDataSource
) : MapLegendVisibilityMigrationInteractor {

    override fun execute() {
        MapLayer.mapLayers.forEach { mapLayer ->
            if (mapLegendVisibilityLegacyLocalDataSource.contain(mapLayer)) {
                val legendState = mapLegendVisibilityLegacyLocalDataSource.getState(mapLayer)
                mapLegendVisibilityStateLocalDataSource.setState(mapLayer, legendState)
            }
        }
        mapLegendVisibilityLegacyLocalDataSource.clear()
    }
}
