/*
 * Treats any non-object JSON element, including arrays, primitives and JsonNull, as an empty
 * object instead of failing a cast.
 */
package com.quanelor.datasource.common.extensionfunction

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

fun JsonElement.toJsonObject(): JsonObject {
    return when (this) {
        is JsonObject -> this
        else -> JsonObject(emptyMap())
    }
}
