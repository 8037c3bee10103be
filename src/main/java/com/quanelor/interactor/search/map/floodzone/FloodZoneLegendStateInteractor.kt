/*
 * Contract for reading and writing the flood zone legend state.
 */
package com.quanelor.interactor.search.map.floodzone

import com.quanelor.data.searchresult.map.layer.LegendState

interface FloodZoneLegendStateInteractor {
    fun getState(): LegendState

    fun setState(state: LegendState)
}
