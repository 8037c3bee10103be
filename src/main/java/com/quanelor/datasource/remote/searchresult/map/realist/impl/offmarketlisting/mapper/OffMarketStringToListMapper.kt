/*
 * Splits a comma- or semicolon-delimited string into trimmed values, and returns an empty list for
 * null input or when every value is empty.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

internal object OffMarketStringToListMapper {
    fun toList(values: String?): List<String> {
        val valueList = values?.replace(";", ",")?.split(",")?.map {
            it.trim()
        } ?: emptyList()
        // For example, " , " becomes two empty strings and so yields an empty list, while "a,,b"
        // keeps its empty middle entry.
        return if (valueList.isOnlyEmptyValues()) {
            emptyList()
        } else {
            valueList
        }
    }

    private fun List<String>.isOnlyEmptyValues() = all { it.isEmpty() }

}
