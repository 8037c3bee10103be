package com.quanelor.core.serializer

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * String list serializer.
 *
 * The service sends some lists either as a JSON array or as a single value: a single value
 * decodes as a one-item list, null or an empty string as an empty list.
 */
object StringListSerializer : JsonTransformingSerializer<List<String>>(ListSerializer(String.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonArray -> element
        is JsonNull -> JsonArray(emptyList())
        else -> if (element.toString() == "\"\"") JsonArray(emptyList()) else JsonArray(listOf(element))
    }
}
