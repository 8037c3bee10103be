/*
 * Models the three kinds of favorite update sent to the remote source as one kotlinx-serializable
 * sealed hierarchy, so mixed operations encode polymorphically with a class discriminator. Each
 * variant writes its status through FavoriteStatusRemoteEntitySerializer and its booleans through
 * BooleanRemoteEntitySerializer.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.data

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.FavoriteStatusRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UpdateMyFavoriteOperationRemoteEntity {
    /**
     * Every variant overrides both values, so callers can read the id and status without checking
     * the variant.
     */
    abstract val listingId: String
    abstract val status: FavoriteStatusType

    /**
     * withoutNotification goes on the wire under the key noPush and stays null unless set.
     */
    @Serializable
    data class AddFavorite(
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType,
        @Serializable(with = BooleanRemoteEntitySerializer::class)
        @SerialName("noPush")
        val withoutNotification: Boolean? = null,
    ) : UpdateMyFavoriteOperationRemoteEntity()

    /**
     * read defaults to true, so building one without it marks the listing read.
     */
    @Serializable
    data class MarkFavoriteAsRead(
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType,
        @Serializable(with = BooleanRemoteEntitySerializer::class)
        val read: Boolean = true,
    ) : UpdateMyFavoriteOperationRemoteEntity()

    @Serializable
    data class DeleteFavorite(
        override val listingId: String,
        @Serializable(with = FavoriteStatusRemoteEntitySerializer::class)
        override val status: FavoriteStatusType,
    ) : UpdateMyFavoriteOperationRemoteEntity()
}
