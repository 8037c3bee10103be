/*
 * Keeps one reference values version number as a long under a single key in its own settings
 * store.
 */
package com.quanelor.datasource.local.refvalues.version

import com.russhwolf.settings.Settings

public class CurrentRefValuesVersionLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : CurrentRefValuesVersionLocalDataSource {

    override fun get(defaultValue: Long) : Long {
        return settingsFactory.create(DATA_SOURCE_NAME).getLong(VERSION_KEY, defaultValue)
    }

    override fun update(version: Long) {
        settingsFactory.create(DATA_SOURCE_NAME).putLong(VERSION_KEY, version)
    }

    override fun clear() {
        // Clearing empties the whole store, so a later get returns the caller's default, which is
        // zero unless another value is passed.
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    companion object {
        private const val VERSION_KEY = "version"

        private const val DATA_SOURCE_NAME = "current_ref_values_version"
    }

}
