/*
 * Turns a remote-config JSON string into a StoreReviewConfig by reading the event name and pause
 * value from the root object, with the event mapped through TrackerKeyRemoteEntityMapper.
 */
package com.quanelor.datasource.remote.remoteconfigs.review

import com.quanelor.data.review.StoreReviewConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StoreReviewConfigDeserializer {
    fun deserialize(json: String): StoreReviewConfig =
        try {
            val rootAsJsonObject = Json.parseToJsonElement(json).jsonObject
            // An absent key gives null here; the !! below then throws, so the catch returns the
            // default config.
            val mainEvent = rootAsJsonObject[FIREBASE_ANALYTICS_EVENT]?.jsonPrimitive?.content
            // A value that is not an integer throws here as well.
            val pauseAfterShown = rootAsJsonObject[PAUSE_AFTER_SHOWN]?.jsonPrimitive?.int

            StoreReviewConfig(
                event = TrackerKeyRemoteEntityMapper().toTrackerKey(mainEvent!!),
                pauseAfterShown = pauseAfterShown!!,
            )
        } catch (e: Exception) {
            // Missing or malformed remote config falls back to the default config
            StoreReviewConfig()
        }
}

private const val FIREBASE_ANALYTICS_EVENT = "firebaseAnalyticsEvent"
private const val PAUSE_AFTER_SHOWN = "pauseAfterShown"
