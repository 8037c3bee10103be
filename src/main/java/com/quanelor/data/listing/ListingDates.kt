/*
 * Holds up to five optional dates for a listing and serializes each one as an ISO 8601 date
 * string.
 */
package com.quanelor.data.listing

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a date missing from the input decodes as null and does not
 * fail.
 */
@Serializable
data class ListingDates(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val listing : LocalDate? = null,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val comingSoonEnd: LocalDate? = null,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val offMarket: LocalDate? = null,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val contract: LocalDate? = null,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val pac: LocalDate? = null
)
