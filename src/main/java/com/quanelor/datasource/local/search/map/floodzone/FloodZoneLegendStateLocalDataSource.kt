/*
 * Declares a local holder of the flood zone legend's LegendState, read and written whole.
 */
package com.quanelor.datasource.local.search.map.floodzone

import com.quanelor.data.searchresult.map.layer.LegendState

interface FloodZoneLegendStateLocalDataSource {
    fun getState(): LegendState

    fun setState(state: LegendState)
}
