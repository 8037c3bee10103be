/*
 * Lets a String property accept any JSON value when decoding, keeping that value's raw JSON text.
 */
package com.quanelor.core.serializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Json string serializer.
 *
 */
object StringJsonSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    /**
     * An object {"a":1} becomes the string {"a":1}, while a string "x" keeps its quotes; encoding
     * is left unchanged.
     */
    override fun transformDeserialize(element: JsonElement) =
        JsonPrimitive(element.toString())
}
