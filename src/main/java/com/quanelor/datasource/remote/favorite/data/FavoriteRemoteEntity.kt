/*
 * Describes one favorite as decoded from remote JSON with kotlinx.serialization. Custom
 * serializers read the two booleans, the status and the sent timestamp, and the JSON key id fills
 * listingId.
 */
package com.quanelor.datasource.remote.favorite.data

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.FavoriteStatusRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.LocalDateTimeRemoteEntitySerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only status lacks a default, so a payload without it fails to decode. Other absent fields take
 * their defaults: isRead becomes true and sent becomes null.
 */
@Serializable
data class FavoriteRemoteEntity(
        @SerialName(value = "id")
        val listingId:String = "",

        @Serializable(with = BooleanRemoteEntitySerializer::class)
        val isEditable: Boolean = false,

        @Serializable(with = BooleanRemoteEntitySerializer::class)
        val isRead: Boolean = true,

        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        val status: FavoriteStatusType,

        @Serializable(with = LocalDateTimeRemoteEntitySerializer::class)
        val sent: LocalDateTime? = null,

        val origin: String = ""
)
