/*
 * Converts between a LegendState and its enum name string.
 */
package com.quanelor.data.search.results.map

import com.quanelor.data.searchresult.map.layer.LegendState

class FloodZoneLegendMapper {

    /**
     * Unknown keys give STATE_HIDDEN instead of throwing the way valueOf would.
     */
    fun toEntity(key: String): LegendState {
        return LegendState.values().firstOrNull { it.name == key } ?: LegendState.STATE_HIDDEN
    }

    fun toKey(state: LegendState): String {
        return state.name
    }
}
