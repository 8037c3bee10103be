/*
 * Serializable history entry pairing an optional date with price text, a label and a color.
 */
package com.quanelor.data.listing.module

import com.quanelor.data.common.Color
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class HistoryItem(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate?,
    val price: String,
    val label: String,
    val color: Color,
)
