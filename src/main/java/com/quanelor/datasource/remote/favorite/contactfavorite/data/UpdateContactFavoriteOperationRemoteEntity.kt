/*
 * Describes three update operations on a contact's favorite listing as one kotlinx sealed
 * hierarchy, so callers can hold any operation and serialize it polymorphically.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.data

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.FavoriteStatusRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic encoding adds a class discriminator whose value defaults to each subclass's
 * qualified name, since none declares a SerialName.
 */
@Serializable
sealed class UpdateContactFavoriteOperationRemoteEntity {

    /**
     * Shared fields let callers read the listing and status without checking which variant they
     * hold.
     */
    abstract val listingId: String

    abstract val status: FavoriteStatusType

    /**
     * withoutNotification goes out under the key "noPush"; while it is null, its default, Json
     * omits it unless encodeDefaults is set.
     */
    @Serializable
    data class AddFavorite(
        val contactId: String,
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType,
        @SerialName("noPush") @Serializable(with = BooleanRemoteEntitySerializer::class)
        val withoutNotification: Boolean? = null
    ) : UpdateContactFavoriteOperationRemoteEntity()

    @Serializable
    data class DeleteFavorite(
        val contactId: String,
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType
    ) : UpdateContactFavoriteOperationRemoteEntity()

    /**
     * read defaults to true, so it is omitted under the same default-encoding rule.
     */
    @Serializable
    data class MarkFavoriteAsRead(
        val contactId: String,
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType,
        @Serializable(with = BooleanRemoteEntitySerializer::class)
        val read: Boolean = true
    ) : UpdateContactFavoriteOperationRemoteEntity()
}
