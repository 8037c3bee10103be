/*
 * Extension readers for a Gson JsonObject that return the caller's default when a key is absent or
 * its value fails to convert. Most check has(key) first and wrap the conversion in runCatching.
 */
package com.quanelor.remotedatasource_old.common

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

fun JsonObject.parseString(key: String, defaultValue: String): String {
    if (has(key).not()) return defaultValue
    var result = defaultValue
    runCatching { result = get(key).asString }
    return result
}

fun JsonObject.parseNullableString(key: String): String? {
    if (has(key).not()) return null
    var result: String? = null
    runCatching { result = get(key).asString }
    return result
}

// Accepts either a single string value or an array of strings.
fun JsonObject.parseStringList(key: String): List<String> {
    // get returns null for a missing key, which gives an empty list.
    val jsonArray = get(key) ?: return emptyList()
    if (jsonArray.isJsonArray) {
        return jsonArray.asJsonArray.map { it.asString }
    }
    return listOf(jsonArray.asString)
}

fun JsonObject.parseLong(key: String, defaultValue: Long): Long {
    if (has(key).not()) return defaultValue
    var result = defaultValue
    runCatching { result = get(key).asLong }
    return result
}

fun JsonObject.parseInt(key: String, defaultValue: Int): Int {
    // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
    return parseLong(key, defaultValue.toLong()).toInt()
}

fun JsonObject.parseMapOfString(key: String, defaultValue: Map<String, String>): Map<String, String> {
    if (has(key).not()) return defaultValue
    var result = defaultValue
    runCatching {
        val type = object : TypeToken<Map<String, String>>() {}.type
        result = Gson().fromJson(get(key).toString(), type)
    }
    return result
}

// An integer value of 1 means true, anything else false.
fun JsonObject.parseIntToBoolean(key: String, defaultValue: Boolean): Boolean {
    if (has(key).not()) return defaultValue
    return try {
        // parseInt returns 0 for an unconvertible value, so a present but bad value gives false,
        // not defaultValue.
        parseInt(key, 0) == 1
    } catch (_: Throwable) {
        defaultValue
    }
}
