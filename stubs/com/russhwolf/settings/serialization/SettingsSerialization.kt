/*
 * Stand-in for multiplatform-settings' serialization module (not served by the registry at any
 * version tried: 0.8.1, 0.9, 1.1.1). Only the two calls the project makes: a value is stored as its
 * JSON text under the key, and read back from it.
 */
package com.russhwolf.settings.serialization

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@ExperimentalSettingsApi
fun <T> Settings.encodeValue(serializer: KSerializer<T>, key: String, value: T) =
    putString(key, Json.encodeToString(serializer, value))

/** Null when nothing is stored under the key, or when what is stored does not decode. */
@ExperimentalSettingsApi
fun <T> Settings.decodeValueOrNull(serializer: KSerializer<T>, key: String): T? {
    val text = getStringOrNull(key) ?: return null
    return try {
        Json.decodeFromString(serializer, text)
    } catch (e: SerializationException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
