/*
 * Stores the current and minimum supported versions as text under two keys of one settings store.
 * Writes convert with Version.toString, and reads convert back with Version.parse. Each read
 * passes its default through toString as the store's fallback, so a missing key and a stored value
 * take the same parse path.
 */
package com.quanelor.datasource.local.application.version

import com.quanelor.data.application.version.Version
import com.russhwolf.settings.Settings

class ApplicationSupportedVersionLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : ApplicationSupportedVersionLocalDataSource {
    override fun update(
        currentSupportedVersion: Version,
        minSupportedVersion: Version
    ) {
        settingsFactory
            .create(APPLICATION_VERSION_DATA_SOURCE_NAME)
            .putString(
                CURRENT_SUPPORTED_VERSION_KEY,
                currentSupportedVersion.toString()
            )

        // Both versions share one store, so the read methods and clear must use these same key
        // constants to find what update wrote.
        settingsFactory
            .create(APPLICATION_VERSION_DATA_SOURCE_NAME)
            .putString(
                CURRENT_MIN_VERSION_KEY,
                minSupportedVersion.toString()
            )
    }

    /**
     * With nothing stored and the default Version(1, 0, 0), the store returns that default's
     * string, which is then parsed back into a Version.
     */
    override fun getCurrentSupportedVersion(default: Version): Version {
        return Version.parse(
                settingsFactory
                    .create(APPLICATION_VERSION_DATA_SOURCE_NAME)
                    .getString(
                        CURRENT_SUPPORTED_VERSION_KEY,
                        defaultValue = default.toString()
                    )
            )
    }

    override fun getMinSupportedVersion(default: Version): Version {
        return Version.parse(
                settingsFactory
                    .create(APPLICATION_VERSION_DATA_SOURCE_NAME)
                    .getString(
                        CURRENT_MIN_VERSION_KEY,
                        defaultValue = default.toString()
                    )
            )
    }

    override fun clear() {
        val settings = settingsFactory
            .create(APPLICATION_VERSION_DATA_SOURCE_NAME)

        // Only these two keys are removed rather than the whole store, so any other entries under
        // the same store name survive.
        settings.remove(CURRENT_MIN_VERSION_KEY)
        settings.remove(CURRENT_SUPPORTED_VERSION_KEY)
    }

    companion object {
        private const val APPLICATION_VERSION_DATA_SOURCE_NAME = "application_version"
        private const val CURRENT_SUPPORTED_VERSION_KEY = "current_supported_version_key"
        /**
         * The minimum supported version is kept under this constant, even though its name says
         * current.
         */
        private const val CURRENT_MIN_VERSION_KEY = "current_min_version_key"
    }
}
