/*
 * Carries each known map layer's visibility from the legacy store to the current one by walking
 * MapLayer.mapLayers, then clears the legacy store. The clear runs on every call, even when the
 * legacy store held no entry for any layer.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.migration.MapLayerVisibilityMigrationInteractor

class MapLayerVisibilityMigrationInteractorImpl(
    private val mapLayerVisibilityLegacyLocalDataSource: MapLayerVisibilityLegacyLocalDataSource,
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource
) : MapLayerVisibilityMigrationInteractor {

    override fun execute() {
        MapLayer.mapLayers.forEach { mapLayer ->
            migrateSingleLayerVisibility(mapLayer)
        }
        // Layers missing from mapLayers are never read before this clear.
        mapLayerVisibilityLegacyLocalDataSource.clear()
    }

    private fun migrateSingleLayerVisibility(mapLayer: MapLayer) {
        // A layer with no legacy entry is skipped, so its current visibility stays as it was
        // instead of being forced to hidden.
        if (mapLayerVisibilityLegacyLocalDataSource.contain(mapLayer)) {
            if (mapLayerVisibilityLegacyLocalDataSource.isVisible(mapLayer)) {
                mapLayerVisibilityLocalDataSource.setVisible(mapLayer)
            } else {
                mapLayerVisibilityLocalDataSource.setHidden(mapLayer)
            }
        }
    }
}
