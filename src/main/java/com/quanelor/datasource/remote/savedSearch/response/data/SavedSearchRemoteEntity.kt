/*
 * Holds a saved search decoded from remote JSON, where every field defaults to null, so a missing
 * key still decodes.
 */
package com.quanelor.datasource.remote.savedsearch.response.data

import com.quanelor.datasource.remote.serializer.LocalDateTimeRemoteEntitySerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The search stays raw JSON, and lastModified goes through its own serializer.
 */
@Serializable
data class SavedSearchRemoteEntity(
    val id: String? = null,
    val toDelete: Boolean? = null,
    val description: String? = null,
    @Serializable(LocalDateTimeRemoteEntitySerializer::class)
    val lastModified: LocalDateTime? = null,
    val search: JsonObject? = null,
)
