/*
 * Keeps one URL string under a fixed key in a named Settings store. Each call asks the factory for
 * the store by that same name, so get and udpate read and write the same data.
 */
package com.quanelor.datasource.local.searchresult

import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource
import com.russhwolf.settings.Settings

class RealistUrlLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : RealistUrlLocalDataSource {

    override fun get(default: String): String {
        return settingsFactory.create(REALIST_URL_DB_NAME)
            .getString(REALIST_URL_KEY, default)
    }

    /**
     * Overwrites any earlier URL, so later get calls return this value instead of their default.
     */
    override fun udpate(url: String) {
        settingsFactory.create(REALIST_URL_DB_NAME).putString(REALIST_URL_KEY, url)
    }

    private companion object {
        const val REALIST_URL_DB_NAME = "REALIST_URL_DB_NAME"
        const val REALIST_URL_KEY = "REALIST_URL_KEY"
    }
}
