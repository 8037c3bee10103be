/*
 * Builds the base map layer choices, School and Traffic, each pairing a localized label with the
 * visibility stored for that layer.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor

class GetBaseMapLayerOptionsInteractorImpl(
    private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : GetBaseMapLayerOptionsInteractor {

    /**
     * Always returns exactly two options, School first and Traffic second, with no permission
     * check. Visibility is read from the data source on every call, so each result reflects the
     * toggle state stored at that moment.
     */
    override fun execute(): List<MapLayerOption> {
        return listOf(
            MapLayerOption(
                getStringResourceInteractor.execute(StringId.MAP_LAYER_BASE_SCHOOL),
                mapLayerVisibilityLocalDataSource.isVisible(MapLayer.School),
                MapLayer.School,
            ),
            MapLayerOption(
                getStringResourceInteractor.execute(StringId.MAP_LAYER_BASE_TRAFFIC),
                mapLayerVisibilityLocalDataSource.isVisible(MapLayer.Traffic),
                MapLayer.Traffic,
            ),
        )
    }

}
