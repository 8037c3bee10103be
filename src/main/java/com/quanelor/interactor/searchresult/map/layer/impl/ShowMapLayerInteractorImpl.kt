/*
 * Turns a chosen map layer on in the local visibility store and expands its legend when it has
 * one. Choosing a Realist premium layer first hides every premium option reported as active, sets
 * their legends to hidden and turns the Parcel layer on. The chosen premium layer is then the only
 * premium option among those listed that this call leaves visible.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.data.searchresult.map.layer.MapLayerOption
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor

class ShowMapLayerInteractorImpl(private val getRealistMapLayerOptionsInteractor: GetRealistMapLayerOptionsInteractor,
                                 private val mapLayerVisibilityLocalDataSource: MapLayerVisibilityLocalDataSource,
                                 private val mapLegendVisibilityStateInteractor: MapLegendVisibilityStateInteractor) : ShowMapLayerInteractor {

    override fun execute(mapLayer: MapLayer) {
        //all other premium features needs to be made inactive
        if (mapLayer is MapLayer.Realist.Premium) {
            // Hiding runs before the chosen layer is shown, so a premium layer that was already
            // active is hidden and then shown again, and ends visible.
            hideAllRealistPremiumMapFeature()
            mapLayerVisibilityLocalDataSource.setVisible(MapLayer.Parcel)
        }

        // Non-premium layers skip the hiding step and are added on top of whatever is already
        // visible.
        mapLayerVisibilityLocalDataSource.setVisible(mapLayer)

        if (mapLayer.hasLegend()) {
            mapLegendVisibilityStateInteractor.setState(mapLayer, LegendState.STATE_EXPANDED)
        }
    }

    private fun hideAllRealistPremiumMapFeature() {
        getRealistMapLayerOptionsInteractor.execute().forEach { mapLayerOption ->
            if (mapLayerOption.type is MapLayer.Realist.Premium && mapLayerOption.isActive) {
                hideSingleRealistPremiumOption(mapLayerOption)
            }
        }
    }

    private fun hideSingleRealistPremiumOption(option: MapLayerOption) {
        mapLayerVisibilityLocalDataSource.setHidden(option.type)

        if (option.type.hasLegend()) {
            mapLegendVisibilityStateInteractor.setState(option.type, LegendState.STATE_HIDDEN)
        }
    }
}
