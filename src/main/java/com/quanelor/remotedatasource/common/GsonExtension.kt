/*
 * Readers for fields of a Gson JsonObject. A missing key returns the given default, null or an
 * empty result, and most readers also fall back when the value cannot be converted.
 */
package com.quanelor.remotedatasource.common

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Fields of [JsonObject]
 */
internal fun JsonObject.parseString(key: String, defaultValue: String): String {
    if (!has(key)) return defaultValue
    // A key holding JSON null or an object makes asString throw, so the default is returned.
    return try {
        get(key).asString
    } catch (ex: Exception) {
        defaultValue
    }
}

internal fun JsonObject.parseNullableString(key: String): String? {
    if (!has(key)) return null
    return try {
        get(key).asString
    } catch (ex: Exception) {
        null
    }
}

internal fun JsonObject.parseStringList(key: String): List<String> {
    // A key holding JSON null arrives as a JsonNull element rather than as null and throws in
    // asString. Nothing here catches that.
    val jsonElement = get(key)
    return if (jsonElement != null) {
        if (jsonElement.isJsonArray) {
            jsonElement.asJsonArray.map { it.asString }
        } else {
            listOf(jsonElement.asString)
        }
    } else {
        emptyList()
    }
}

internal fun JsonObject.parseLong(key: String, defaultValue: Long): Long {
    if (!has(key)) return defaultValue
    return try {
        get(key).asLong
    } catch (ex: Exception) {
        defaultValue
    }
}

/**
 * The toInt narrowing wraps values outside the Int range, so 4294967297 becomes 1.
 */
internal fun JsonObject.parseInt(key: String, defaultValue: Int): Int =
    parseLong(key, defaultValue.toLong()).toInt()

internal fun JsonObject.parseMapOfString(key: String, defaultValue: Map<String, String>): Map<String, String> {
    if (!has(key)) return defaultValue
    return try {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        // The element is re-serialized and parsed as a string map, so a non-object value throws
        // and yields the default.
        Gson().fromJson(get(key).toString(), mapType)
    } catch (ex: Exception) {
        defaultValue
    }
}

internal fun JsonObject.parseIntToBoolean(key: String, defaultValue: Boolean): Boolean {
    if (!has(key)) return defaultValue
    return try {
        // Only the number 1 gives true. An unparsable value reaches parseInt as 0 and so gives
        // false rather than the default.
        parseInt(key, 0) == 1
    } catch (ex: Exception) {
        defaultValue
    }
}
