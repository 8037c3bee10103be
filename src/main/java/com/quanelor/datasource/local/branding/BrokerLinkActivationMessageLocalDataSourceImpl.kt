/*
 * Saves a BrokerLinkActivationMessage as a JSON string in its own Settings store and reads it
 * back: update encodes it with the default Json, get decodes it when present, and clear wipes the
 * store. Each call obtains the store from the factory again, so nothing is cached between calls.
 */
package com.quanelor.datasource.local.branding

import com.quanelor.data.branding.BrokerLinkActivationMessage
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class BrokerLinkActivationMessageLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : BrokerLinkActivationMessageLocalDataSource {
    companion object {
        private const val JSON_DEFAULT_VALUE = ""
        private const val DATA_SOURCE_NAME = "brokerlink_activation_message"
        private const val DATA_KEY = "brokerlink_activation_message_data"
    }

    /**
     * A blank or missing entry returns default; a non-blank entry that is not valid JSON for this
     * type makes decodeFromString throw.
     */
    override fun get(default: BrokerLinkActivationMessage): BrokerLinkActivationMessage =

        settingsFactory.create(DATA_SOURCE_NAME)
            .getString(DATA_KEY, JSON_DEFAULT_VALUE)
            .let { data ->
                if (data.isNotBlank()) {
                    Json.decodeFromString<BrokerLinkActivationMessage>(data)
                } else {
                    default
                }
            }

    override fun update(brokerLinkActivationMessage: BrokerLinkActivationMessage) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(DATA_KEY, Json.encodeToString(brokerLinkActivationMessage))
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME)
            .clear()
    }
}
