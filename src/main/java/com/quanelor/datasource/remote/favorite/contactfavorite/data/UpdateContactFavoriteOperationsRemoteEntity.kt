/*
 * Models batched favorite-change request bodies, where each subclass pairs a list of one kind of
 * favorite operation with an "op" string naming the action. Each subclass's list goes through the
 * same custom list serializer.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.data

import com.quanelor.datasource.remote.favorite.contactfavorite.data.serializer.UpdateContactFavoriteOperationRemoteEntityListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UpdateContactFavoriteOperationsRemoteEntity {
    /**
     * Each subclass serializes this under the key "op" and gives it a default.
     */
    abstract val action: String
    abstract val favorites: List<UpdateContactFavoriteOperationRemoteEntity>

    @Serializable
    data class AddFavorites(
        @Serializable(UpdateContactFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateContactFavoriteOperationRemoteEntity.AddFavorite>,
        @SerialName("op")
        override val action: String = "add"
    ) : UpdateContactFavoriteOperationsRemoteEntity()

    @Serializable
    data class DeleteFavorites(
        @Serializable(UpdateContactFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateContactFavoriteOperationRemoteEntity.DeleteFavorite>,
        @SerialName("op")
        override val action: String = "del"
    ) : UpdateContactFavoriteOperationsRemoteEntity()

    @Serializable
    data class MarkFavoritesAsRead(
        @Serializable(UpdateContactFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateContactFavoriteOperationRemoteEntity.MarkFavoriteAsRead>,
        @SerialName("op")
        override val action: String = "add"
    ) : UpdateContactFavoriteOperationsRemoteEntity()

}
