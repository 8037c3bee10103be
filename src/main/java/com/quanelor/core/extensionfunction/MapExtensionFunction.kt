package com.quanelor.core.extensionfunction

/**
 * Get value as string.
 *
 * @param T Param type
 * @param key Key
 * @return String value, empty string if not found
 */
fun <T> Map<String, T>.getAsString(key: Any): String {
    // A missing key and a key mapped to null both give an empty string.
    return this[key]?.toString() ?: ""
}
