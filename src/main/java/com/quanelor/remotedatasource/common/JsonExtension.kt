/*
 * Lenient org.json readers that turn any failed lookup or conversion into a default, reading
 * values through their string form.
 */
package com.quanelor.remotedatasource.common

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.parseInt(key: String, defaultValue: Int): Int {
    return try {
        // Because the value goes through toString, a stored 3.0 fails toInt and returns the
        // default.
        this[key].toString().toInt()
    } catch (ex: Throwable) {
        defaultValue
    }
}

fun JSONObject.parseString(key: String, defaultValue: String? = null): String? {
    // A JSON null value is present, so it renders as the text "null" rather than as the default.
    return try {
        "${this[key]}"
    } catch (ex: Throwable) {
        defaultValue
    }
}

fun JSONObject.parseStringList(key: String): List<String> {
    return try {
        when (val toBeParsed = this[key]) {
            is JSONArray -> (0 until toBeParsed.length()).map { "${toBeParsed.get(it)}" }
            is List<*> -> toBeParsed.map { "$it" }
            is Array<*> -> toBeParsed.map { "$it" }
            else -> listOf(toBeParsed.toString())
        }
    } catch (ex: Throwable) {
        listOf()
    }
}
