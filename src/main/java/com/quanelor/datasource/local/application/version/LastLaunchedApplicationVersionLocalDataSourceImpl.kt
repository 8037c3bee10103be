/*
 * Records the last launched Version as its toString text under a single settings key. On read it
 * rebuilds the Version with Version.parse.
 */
package com.quanelor.datasource.local.application.version

import com.quanelor.data.application.version.Version
import com.russhwolf.settings.Settings

class LastLaunchedApplicationVersionLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : LastLaunchedApplicationVersionLocalDataSource {

    override fun update(version: Version) {
        settingsFactory
            .create(LAST_LAUNCHED_APPLICATION_VERSION_DATA_SOURCE_NAME)
            .putString(
                LAST_LAUNCHED_APPLICATION_VERSION_KEY,
                version.toString()
            )
    }

    /**
     * Unlike the supported-version reads, no default is supplied here. Before any update, whatever
     * string the library returns for a missing key is what gets handed to Version.parse.
     */
    override fun get(): Version {
        val version: String = settingsFactory
            .create(LAST_LAUNCHED_APPLICATION_VERSION_DATA_SOURCE_NAME)
            .getString(LAST_LAUNCHED_APPLICATION_VERSION_KEY)
        return Version.parse(version)
    }

    companion object {
        private const val LAST_LAUNCHED_APPLICATION_VERSION_DATA_SOURCE_NAME = "last_launched_application_version"
        private const val LAST_LAUNCHED_APPLICATION_VERSION_KEY = "last_launched_application_version_key"
    }
}
