/*
 * Keeps each layer's LegendState as a JSON string in its own preferences file, keyed by the
 * layer's class simple name. Values are decoded with kotlinx.serialization.
 */
package com.quanelor.datasource.local.migration.maplayer

import android.content.Context
import androidx.core.content.edit

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer

import kotlinx.serialization.json.Json

class MapLegendVisibilityLegacyLocalDataSourceImpl(
    private val context: Context
) : MapLegendVisibilityLegacyLocalDataSource {

    override fun contain(mapLayer: MapLayer): Boolean {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .contains(mapLayer::class.simpleName)
    }

    override fun getState(mapLayer: MapLayer, defaultValue: LegendState): LegendState {
        // A null simple name, as with anonymous classes, becomes an empty-string key here, while
        // contain passes the name unchanged.
        val stateString = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(mapLayer::class.simpleName.orEmpty(), null)
            .orEmpty()

        // Missing, empty or whitespace-only values return the caller's default instead of being
        // decoded.
        if (stateString.isBlank()) return defaultValue

        // Any other text must be valid JSON for LegendState, or decodeFromString throws.
        return Json.decodeFromString(LegendState.serializer(), stateString)
    }

    override fun clear() {
        // Editor.clear wipes every legend state in this file at once.
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            clear()
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "LEGEND_VISIBILITY_DATASTORE"
    }
}
