/*
 * Persists a single RealistSessionId as JSON under a fixed key in its own Settings store.
 * saveSessionId encodes it and overwrites the entry, and getSessionId reads it back or falls back
 * to the caller's default.
 */
package com.quanelor.datasource.local.searchresult.map.parcel

import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.russhwolf.settings.Settings
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RealistSessionIdLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : RealistSessionIdLocalDataSource {

    override fun getSessionId(default: RealistSessionId): RealistSessionId {
        val json = settingsFactory.create(REALIST_SESSION_ID_DB_NAME)
            .getString(key = SESSION_ID_KEY, defaultValue = JSON_DEFAULT_VALUE)
        // The store returns the empty default when no id was saved, so the default is used. Any
        // other text is decoded, which throws if it is not valid RealistSessionId JSON.
        return if (json.isBlank()) {
            default
        } else {
            Json.decodeFromString<RealistSessionId>(json)
        }
    }

    override fun saveSessionId(sessionId: RealistSessionId) {
        val json = Json.encodeToString(sessionId)
        settingsFactory.create(REALIST_SESSION_ID_DB_NAME).putString(
            key = SESSION_ID_KEY,
            value = json
        )
    }

    private companion object {
        const val REALIST_SESSION_ID_DB_NAME = "REALIST_SESSION_ID_DB_NAME"
        const val SESSION_ID_KEY = "SESSION_ID_KEY"
        const val JSON_DEFAULT_VALUE = ""
    }
}
