/*
 * Converts loosely typed values to strings or lists and decides whether they are empty. Blank
 * strings, empty collections, maps and arrays, and objects whose text is blank all count as empty.
 * getValueAsList uses isEmpty to drop list entries.
 */
package com.quanelor.core

object DataUtil {

    @JvmStatic
    fun getValueOrEmpty(value: Any?): String {
        return value?.toString() ?: ""
    }

    @JvmStatic
    fun getValueAsList(values: Any?): List<String> {
        // Lists keep only non-empty entries, as text, so nulls and blank strings disappear; for
        // example, ["a", " ", null, 3] gives ["a", "3"].
        return when (values) {
            is List<*> -> values.filterNot(::isEmpty).map { it.toString() }
            is String, is Int -> listOf(values.toString())
            else -> emptyList()
        }
    }

    @JvmStatic
    fun toList(values: Any?): List<Any> {
        return when (values) {
            null -> emptyList()
            is List<*> -> values.filterNotNull()
            is Array<*> -> values.filterNotNull().toList()
            else -> listOf(values)
        }
    }

    @JvmStatic
    fun isEmpty(field: Any?): Boolean {
        return when (field) {
            null -> true
            is String -> field.trim { it <= ' ' }.isEmpty()
            is Collection<*> -> field.isEmpty()
            is Map<*, *> -> field.isEmpty()
            is Array<*> -> field.isEmpty() == true
            else -> {
                // Primitive arrays are checked reflectively
                if (field.javaClass.isArray) {
                    java.lang.reflect.Array.getLength(field) == 0
                } else {
                    DataUtil.isEmpty(field.toString())
                }
            }
        }
    }
}
