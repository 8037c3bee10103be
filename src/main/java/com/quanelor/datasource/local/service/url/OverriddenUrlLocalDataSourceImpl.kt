/*
 * Keeps the override URL as one string in a named Settings store. Every call creates that store
 * afresh from the factory, so save, get and clear share state only through the persisted settings.
 */
package com.quanelor.datasource.local.service.url

import com.russhwolf.settings.Settings

class OverriddenUrlLocalDataSourceImpl(private val settingsFactory: Settings.Factory) :
    OverriddenUrlLocalDataSource {
    override fun saveHttpsUrl(httpsUrl: String) {
        settingsFactory.create(DATA_SOURCE_NAME).putString(OVERRIDDEN_HTTPS_URL_KEY, httpsUrl)
    }

    override fun getHttpsUrl(): String {
        // Reads the same key that saveHttpsUrl writes, in the same named store.
        return settingsFactory.create(DATA_SOURCE_NAME).getString(OVERRIDDEN_HTTPS_URL_KEY)
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    private companion object {
        const val DATA_SOURCE_NAME = "OVERRIDDEN_SERVICE_URL"
        /**
         * This is the persisted key, and its text differs from the constant's name; renaming it
         * would strand URLs already saved under the old key.
         */
        const val OVERRIDDEN_HTTPS_URL_KEY = "OVERRIDDEN_HTTP_URL_KEY"
    }
}
