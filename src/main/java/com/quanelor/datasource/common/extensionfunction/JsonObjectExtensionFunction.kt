/*
 * Returns a copy of a JSON object without its top-level "type" key, while nested values keep
 * theirs.
 */
package com.quanelor.datasource.common.extensionfunction

import kotlinx.serialization.json.JsonObject

fun JsonObject.removeSealedClassType(): JsonObject {
    val jsonWithoutType = toMutableMap()
    jsonWithoutType.remove("type")
    return JsonObject(jsonWithoutType)
}
