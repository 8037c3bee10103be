package com.quanelor.remotedatasource_old.common

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.parseInt(key: String, defaultValue: Int): Int {
    var result = defaultValue
    // Converting through toString accepts both 12 and "12"; 1.5 or JSONObject.NULL keep the
    // default.
    runCatching { result = this[key].toString().toInt() }
    return result
}

fun JSONObject.parseString(key: String, defaultValue: String?): String? {
    var result = defaultValue
    // JSONObject.NULL becomes the text "null"; only a missing key keeps defaultValue.
    runCatching { result = this[key].toString() }
    return result
}

fun JSONObject.parseLong(key: String, defaultValue: Long?): Long? {
    var result = defaultValue
    runCatching { result = this[key].toString().toLong() }
    return result
}

// Accepts either a single value or a list/array of values.
fun JSONObject.parseStringList(key: String): List<String> {
    return runCatching {
        // A JSONArray is neither a List nor an Array, so its elements are read one by one.
        val value = get(key)
        when (value) {
            is JSONArray -> List(value.length()) { value.get(it).toString() }
            is List<*> -> value.map { it.toString() }
            is Array<*> -> value.map { it.toString() }
            else -> listOf(value.toString())
        }
    }.getOrElse { emptyList() }
}
