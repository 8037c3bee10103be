/*
 * Stores the flood zone legend state as a single string in the private "appStateZ" shared
 * preferences, which the visibility data sources in this package also use under their own keys.
 * FloodZoneLegendMapper turns a LegendState into that string in setState and back into a
 * LegendState in getState.
 */
package com.quanelor.data.search.results.map

import android.content.Context
import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.datasource.local.search.map.floodzone.FloodZoneLegendStateLocalDataSource

class FloodZoneLegendStateLocalDataSourceImpl(
    private val context: Context
): FloodZoneLegendStateLocalDataSource {
    override fun getState(): LegendState {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)

        // A missing key or a null value reaches the mapper as an empty string, so toEntity decides
        // what the state is before anything has been saved.
        val legendState = FloodZoneLegendMapper().toEntity(
            sharedPref.getString(FLOOD_ZONE_LEGEND_STATE_KEY, "") ?: "")

        return legendState
    }

    override fun setState(state: LegendState) {

        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString(FLOOD_ZONE_LEGEND_STATE_KEY, FloodZoneLegendMapper().toKey(state))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getState call right after this already sees the new value.
            apply()
        }
    }

    companion object {
        private const val FLOOD_ZONE_LEGEND_STATE_KEY = "FLOOD_ZONE_LEGEND_STATE_KEY"
    }
}
