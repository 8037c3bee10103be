/*
 * Stores each layer's LegendState as a JSON string in one named Settings store, keyed by the
 * layer's class simple name. setState encodes with kotlinx Json and getState decodes it back.
 * clear removes every layer's entry together.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.LegendState
import com.quanelor.data.searchresult.map.layer.MapLayer
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MapLegendVisibilityStateLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : MapLegendVisibilityStateLocalDataSource {

    override fun getState(
        mapLayer: MapLayer,
        defaultLegendState: LegendState
    ): LegendState {
        // A class with no simple name falls back to the empty-string key, so all such layers share
        // one entry.
        val json = settingsFactory.create(MAP_LAYER_LEGEND_STATE_DB_NAME).getString(
            key = mapLayer::class.simpleName ?: JSON_DEFAULT_VALUE,
            defaultValue = JSON_DEFAULT_VALUE
        )
        // The empty default means nothing was stored, so the caller's default is returned without
        // decoding.
        if (json.isBlank()) return defaultLegendState

        return Json.decodeFromString<LegendState>(json)
    }

    override fun setState(mapLayer: MapLayer, state: LegendState) {
        val json = Json.encodeToString(state)
        settingsFactory.create(MAP_LAYER_LEGEND_STATE_DB_NAME).putString(
            key = mapLayer::class.simpleName ?: JSON_DEFAULT_VALUE,
            value = json
        )
    }

    override fun clear() {
        settingsFactory.create(MAP_LAYER_LEGEND_STATE_DB_NAME).clear()
    }

    private companion object {
        const val MAP_LAYER_LEGEND_STATE_DB_NAME = "MAP_LAYER_LEGEND_STATE_DB_NAME"
        const val JSON_DEFAULT_VALUE = ""
    }
}
