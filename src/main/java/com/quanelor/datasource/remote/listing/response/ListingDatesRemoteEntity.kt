/*
 * Holds the optional dates of a listing as read from a remote response, and decodes each one
 * through LocalDateRemoteEntitySerializer into a kotlinx LocalDate.
 */
package com.quanelor.datasource.remote.listing.response

import com.quanelor.datasource.remote.serializer.LocalDateRemoteEntitySerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a date missing from the payload decodes as null instead of
 * failing. A date that is present is decoded by the custom serializer, not the default LocalDate
 * one.
 */
@Serializable
data class ListingDatesRemoteEntity(
    @Serializable(LocalDateRemoteEntitySerializer::class)
    val contract: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val listing: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val onMarket: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val statusChange: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val promise: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val comingSoonEnd: LocalDate? = null,

    @Serializable(LocalDateRemoteEntitySerializer::class)
    val offMarket: LocalDate? = null
)
