/*
 * Passes reads and writes of the flood zone legend state through to one local data source, adding
 * no logic of its own.
 */
package com.quanelor.interactor.search.map.floodzone.impl

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.datasource.local.search.map.floodzone.FloodZoneLegendStateLocalDataSource
import com.quanelor.interactor.search.map.floodzone.FloodZoneLegendStateInteractor

class FloodZoneLegendStateInteractorImpl(
    private val floodZoneLegendStateLocalDataSource: FloodZoneLegendStateLocalDataSource
) : FloodZoneLegendStateInteractor {

    /**
     * Getter and setter use the same source, so a read reflects whatever that source last kept.
     */
    override fun getState(): LegendState = floodZoneLegendStateLocalDataSource.getState()

    override fun setState(state: LegendState) = floodZoneLegendStateLocalDataSource.setState(state)
}
