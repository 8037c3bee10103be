/*
 * Holds the remote sync settings as five optional flags, each read and written through
 * BooleanRemoteEntitySerializer.
 */
package com.quanelor.datasource.remote.syncconfig.data

import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that leaves any flag out still decodes, and that flag
 * stays null rather than false.
 */
@Serializable
data class SyncConfigRemoteEntity(
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val contacts: Boolean? = null,

    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val favorites: Boolean? = null,

    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val savedSearches: Boolean? = null,

    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val carts: Boolean? = null,

    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val branding: Boolean? = null
)
