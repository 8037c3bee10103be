/*
 * Decodes a JSON string into any serializable type T with the default Json settings.
 */
package com.quanelor.core.serializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class JsonDeserializer {
    companion object {
        /**
         * Inline with a reified T, so T's serializer is found at each call site; Json.Default
         * throws on unknown keys.
         */
        @JvmStatic
        @ExperimentalSerializationApi
        inline fun <reified T> deserialize(json: String): T {
            val jsonParsed = Json.Default
            return jsonParsed.decodeFromString(json)
        }
    }
}
