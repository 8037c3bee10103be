/*
 * Passes map legend state reads and writes for each map layer through to one local data source.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor

class MapLegendVisibilityStateInteractorImpl(
    private val dataSource: MapLegendVisibilityStateLocalDataSource,
) : MapLegendVisibilityStateInteractor {

    /**
     * Nothing is cached here: each read and write goes straight to the data source, keyed by the
     * same map layer.
     */
    override fun getState(mapLayer: MapLayer): LegendState = dataSource.getState(mapLayer)

    override fun setState(mapLayer: MapLayer, state: LegendState) = dataSource.setState(mapLayer, state)

}
