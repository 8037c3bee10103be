/*
 * Holds a serializable legend with a title and a private list of rows, which callers reach only
 * through an index lookup, a row count and an emptiness check.
 */
package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.application.stringresource.StringId
import kotlinx.serialization.Serializable

@Serializable
data class MapLegend(
    val title: StringId = StringId.COMMON_EMPTY,
    private val values: List<MapLegendRow> = emptyList(),
) {
    /**
     * Throws IndexOutOfBoundsException unless position is in 0 until numberOfRows().
     */
    fun getRow(position: Int): MapLegendRow = values[position]

    fun numberOfRows(): Int = values.size

    val isEmpty: Boolean
        get() = values.isEmpty()
}
