/*
 * Keeps Realist URLs in one named Settings store, opened through the factory on every read and
 * write, so that both always use the same store name.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl

import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlLocalCache
import com.russhwolf.settings.Settings

class RealistUrlLocalCacheImpl(
    private val settingsFactory: Settings.Factory,
) : RealistUrlLocalCache {

    companion object {
        private const val DATA_SOURCE_NAME = "current_realist_url_local_cash"
    }

    private fun addUrl(key: String, url: String) {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)
        settings.putString(key, url)
    }

    /**
     * Returns an empty string for any key that has never been stored.
     */
    override fun getUrl(key: String): String {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)
        return settings.getString(key, "")
    }

    /**
     * Writes every entry of the map; keys absent from the map keep their earlier values, since
     * nothing is removed.
     */
    override fun update(urlMap: Map<String, String>) {
        urlMap.keys.forEach { key ->
            urlMap[key]?.let { url ->
                addUrl(key, url)
            }
        }
    }
}
