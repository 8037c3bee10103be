/*
 * Holds one open-house event; every field has a default, so a blank instance can be built, and
 * both times serialize as ISO-8601 text.
 */
package com.quanelor.data.listing.openhouse

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class OpenHouse(
    val id: String = "",
    val title: String = "",
    val type: OpenHouseType = OpenHouseType.EMPTY,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val startTime: LocalDateTime = LocalDateTime(1970, 1, 1, 1, 0),
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val endTime: LocalDateTime = LocalDateTime(1970, 1, 1, 1, 0),
    val virtualVisitUrl: String = "",
    val comments: String = ""
) : java.io.Serializable {
    /**
     * Only the type decides emptiness, so a record of type EMPTY counts as empty even if other
     * fields are filled.
     */
    val isEmpty: Boolean
        get() = type == OpenHouseType.EMPTY
}
