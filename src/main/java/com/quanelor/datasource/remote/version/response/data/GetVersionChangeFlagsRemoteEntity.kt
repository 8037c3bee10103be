/*
 * Holds the two flush flags of a version-change response, read from the FLUSH_LISTINGS and
 * FLUSH_SAVED_SEARCHES keys through BooleanRemoteEntitySerializer; a key missing from the payload
 * decodes as false.
 */
package com.quanelor.datasource.remote.version.response.data

import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetVersionChangeFlagsRemoteEntity(
    @SerialName("FLUSH_LISTINGS")
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val flushListing: Boolean = false,
    @SerialName("FLUSH_SAVED_SEARCHES")
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val flushSavedSearches: Boolean = false,
)
