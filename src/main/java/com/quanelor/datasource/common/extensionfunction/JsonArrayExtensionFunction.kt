/*
 * Removes the "type" key from each object in a JSON array and descends into nested arrays, while
 * object values are not visited and primitives and nulls pass through unchanged.
 */
package com.quanelor.datasource.common.extensionfunction

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun JsonArray.removeSealedClassType(): JsonArray {
    val jsonArrayWithoutType = map { jsonElement ->
        when (jsonElement) {
            is JsonObject -> jsonElement.removeSealedClassType()
            is JsonArray -> jsonElement.removeSealedClassType()
            else -> jsonElement
        }
    }

    return JsonArray(jsonArrayWithoutType)
}
