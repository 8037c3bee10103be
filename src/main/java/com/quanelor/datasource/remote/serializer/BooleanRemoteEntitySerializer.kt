/*
 * Maps between a Kotlin `Boolean` and a JSON wire form that may use `1`/`0` or boolean literals.
 * Reading is lenient, and writing always emits numbers.
 */
package com.quanelor.datasource.remote.serializer

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonNull

object BooleanRemoteEntitySerializer : JsonTransformingSerializer<Boolean>(Boolean.serializer()) {
    /**
     * The result is true only for a primitive whose content is `"1"` or which reads as boolean
     * true. Everything else becomes false, including `0`, JSON null and any object.
     */
    override fun transformDeserialize(element: JsonElement) = JsonPrimitive(
        element is JsonPrimitive
                && (element.contentOrNull == "1" || element.booleanOrNull == true)
    )

    override fun transformSerialize(element: JsonElement): JsonElement = when {
        element is JsonPrimitive -> {
            // Example: `true` is written as `1` and `false` as `0`.
            super.transformSerialize(getJsonValue(element))
        }

        else -> element.jsonNull
    }

    private fun getJsonValue(element: JsonPrimitive) = JsonPrimitive(
        when (element.booleanOrNull) {
            true -> 1
            false -> 0
            // A null `Number` makes `JsonPrimitive` produce JSON null.
            null -> null
        }
    )
}
