/*
 * Persists one DeepLinkNavigation as JSON text under a single key of a named Settings store. Each
 * method gets that store from the factory on every call, and reads fall back to a default
 * DeepLinkNavigation when nothing usable is stored.
 */
package com.quanelor.datasource.local.menus

import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class DeepLinkLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : DeepLinkLocalDataSource {

    override fun get(): DeepLinkNavigation {
        val jsonString = settingsFactory.create(DATA_SOURCE_NAME).getString(DATA_KEY, "")
        // A missing key comes back as the empty default, so both an absent value and a blank one
        // return a new default instance and are never decoded.
        return if (jsonString.isNotBlank()) {
            Json.decodeFromString(jsonString)
        } else {
            DeepLinkNavigation()
        }
    }

    override fun update(deepLinkNavigation: DeepLinkNavigation) {
        settingsFactory.create(DATA_SOURCE_NAME).putString(DATA_KEY, Json.encodeToString(deepLinkNavigation))
    }

    override fun clear() {
        // This wipes the whole named store, not just the data key.
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    companion object {
        private const val DATA_SOURCE_NAME = "deep_link_navigation"
        private const val DATA_KEY = "deep_link_navigation_data"
    }
}
