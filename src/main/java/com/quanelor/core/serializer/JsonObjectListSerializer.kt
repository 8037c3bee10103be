package com.quanelor.core.serializer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Json object list serializer.
 *
 * A single JSON object decodes as a one-item list; anything that is neither an object nor an
 * array (null, empty string) decodes as an empty list.
 */
object JsonObjectListSerializer : JsonTransformingSerializer<List<JsonObject>>(ListSerializer(JsonObject.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> JsonArray(element.filterIsInstance<JsonObject>())
        is JsonObject -> JsonArray(listOf(element))
        else -> JsonArray(emptyList())
    }
}
