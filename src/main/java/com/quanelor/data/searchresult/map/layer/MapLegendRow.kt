/*
 * Models one serializable legend row as a sealed type, so every row is either a ColorRow carrying
 * a color or a PatternRow carrying a pattern Url.
 */
package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Color
import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
sealed class MapLegendRow {
    /**
     * Because the class is sealed, a when over rows can cover both subclasses exhaustively.
     */
    abstract val title: StringId

    @Serializable
    data class ColorRow(
        override val title: StringId,
        val color: Color,
    ) : MapLegendRow()

    @Serializable
    data class PatternRow(
        override val title: StringId,
        val pattern: Url,
    ) : MapLegendRow()
}
