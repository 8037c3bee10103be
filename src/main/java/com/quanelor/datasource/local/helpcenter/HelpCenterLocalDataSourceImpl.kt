/*
 * Persists one HelpCenter as serialized settings under a fixed key in a named settings store.
 * saveHelpCenter writes it with encodeValue, and getHelpCenter decodes it back. When
 * decodeValueOrNull gives null, such as before anything is saved, getHelpCenter returns the
 * caller's fallback instead. Each call asks the factory for the store by name, so no instance is
 * held between calls.
 */
package com.quanelor.datasource.local.helpcenter

import com.quanelor.data.helpcenter.HelpCenter
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import kotlinx.serialization.ExperimentalSerializationApi

class HelpCenterLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : HelpCenterLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "current_help_center"
        private const val HELP_CENTER_KEY = "help_center"
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun getHelpCenter(default: HelpCenter): HelpCenter {
        return settingsFactory.create(DATA_SOURCE_NAME).decodeValueOrNull(
            HelpCenter.serializer(),
            HELP_CENTER_KEY,
        ) ?: default
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun saveHelpCenter(policy: HelpCenter) {
        settingsFactory.create(DATA_SOURCE_NAME).encodeValue(HelpCenter.serializer(), HELP_CENTER_KEY, policy)
    }
}
