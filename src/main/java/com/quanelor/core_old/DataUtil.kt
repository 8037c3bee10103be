package com.quanelor.core_old

import kotlin.jvm.JvmStatic

/**
 * Utility for basic types and data collections.
 */
object DataUtil {
    /**
     * Get Value or an empty string from an object.
     *
     * @param value Object to convert to String
     * @return Object converted String, can be empty
     */
    @JvmStatic
    fun getValueOrEmpty(value: Any?): String {
        return value?.toString() ?: ""
    }

    /**
     * Get Values as a list of string, trim empty value.
     *
     * @param values Object(may be string, int, long) to convert to List of `String`
     * @return Object converted to List of `String`, can be empty list
     */
    @JvmStatic
    fun getValueAsList(values: Any?): List<String> {
        return if (values is List<*>) {
            // Nulls, blank strings and empty collections are dropped first, so toString never sees
            // null.
            values.filterNot { isEmpty(it) }.map { it.toString() }
        } else if (values is String || values is Int) {
            // Other types, such as Long or Double, give an empty list.
            listOf(values.toString())
        } else {
            emptyList()
        }
    }

    /**
     * Convert any value in a list of object, trim null value.
     *
     * @param values Value to convert
     * @return A list of object
     */
    @JvmStatic
    fun toList(values: Any?): List<Any> {
        return if (values == null) {
            emptyList()
        } else if (values is List<*>) {
            values.filterNotNull()
        } else if (values is Array<*>) {
            values.filterNotNull().toList()
        } else {
            // Any other non-null value, including a Map or a primitive array, becomes a one-item
            // list.
            listOf(values)
        }
    }

    /**
     * Checks whether a field is empty.
     *
     * @param field Field
     * @return Whether the field is empty
     */
    @JvmStatic
    fun isEmpty(field: Any?): Boolean {
        if(field == null) {
            return true
        }
        // Types not listed are judged by their toString text, so 0 is not empty.
        return when {
            // Every char up to space is trimmed, so control characters also count as blank.
            field is String -> field.trim { it <= ' ' }.isEmpty()
            field is Collection<*> -> field.isEmpty()
            field is Map<*, *> -> field.isEmpty()
            field is Array<*> -> field.isEmpty()
            // Primitive arrays are not Array<*>, so their length is read through reflection.
            field.javaClass.isArray -> java.lang.reflect.Array.getLength(field) == 0
            else -> return isEmpty(field.toString())
        }
    }
}
