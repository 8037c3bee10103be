/*
 * Stores each catalog string as its own settings entry, keyed by the StringId's name, in one
 * dedicated settings store. Reads look up one entry at a time.
 */
package com.quanelor.datasource.local.application.stringresource

import com.quanelor.data.application.stringresource.StringId
import com.russhwolf.settings.Settings

class StringResourceLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : StringResourceLocalDataSource {

    override fun update(stringCatalog: Map<StringId, String>) {
        // Clearing first means that ids missing from the new catalog stop returning their old
        // values. Each update replaces the whole set.
        clear()

        val settings = settingsFactory
            .create(STRINGS_RESOURCE_DATA_SOURCE_NAME)
        stringCatalog.forEach { (stringId, value) ->
            settings
                .putString(
                    stringId.name,
                    value
                )
        }
    }

    /**
     * An id that has never been written returns the caller's default.
     */
    override fun getString(stringId: StringId, default: String): String {
        return settingsFactory
            .create(STRINGS_RESOURCE_DATA_SOURCE_NAME)
            .getString(stringId.name, default)
    }

    fun clear() {
        settingsFactory
            .create(STRINGS_RESOURCE_DATA_SOURCE_NAME)
            .clear()
    }


    companion object {
        private const val STRINGS_RESOURCE_DATA_SOURCE_NAME = "strings_resources"
    }
}
