/*
 * Encodes a JsonElement tree into a compact JSON string with the default Json settings.
 */
package com.quanelor.core.serializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class JsonSerializer {
    companion object {
        @ExperimentalSerializationApi
        fun serialize(jsonElement: JsonElement): String {
            val jsonParsed = Json.Default
            // JsonElement.serializer() covers every element kind, so objects, arrays, primitives
            // and JsonNull all encode through this one call.
            return jsonParsed.encodeToString(
                JsonElement.serializer(),
                jsonElement
            )
        }
    }
}
