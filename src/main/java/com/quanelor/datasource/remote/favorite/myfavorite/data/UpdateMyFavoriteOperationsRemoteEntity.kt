/*
 * Models a favorites update request as one operation (add, delete or mark-as-read) that carries a
 * list of entries and an action code serialized under the key "op". Each subclass narrows the list
 * to its own entry type and encodes it through the shared list serializer, while the action
 * defaults to a fixed code.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.data

import com.quanelor.datasource.remote.favorite.myfavorite.data.serializer.UpdateMyFavoriteOperationRemoteEntityListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class UpdateMyFavoriteOperationsRemoteEntity {
    /**
     * Each subclass overrides this with a list of its own entry subtype, so one batch cannot mix
     * operation kinds.
     */
    abstract val favorites: List<UpdateMyFavoriteOperationRemoteEntity>
    /**
     * Because each override has a default, kotlinx.serialization omits "op" from output unless the
     * Json instance enables encodeDefaults.
     */
    abstract val action: String

    @Serializable
    data class AddFavorites(
        @Serializable(with = UpdateMyFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateMyFavoriteOperationRemoteEntity.AddFavorite>,
        @SerialName("op")
        override val action: String = "add",
    ) : UpdateMyFavoriteOperationsRemoteEntity()

    @Serializable
    data class DeleteFavorites(
        @Serializable(with = UpdateMyFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateMyFavoriteOperationRemoteEntity.DeleteFavorite>,
        @SerialName("op")
        override val action: String = "del",
    ) : UpdateMyFavoriteOperationsRemoteEntity()

    /**
     * The "op" default here is "add", the same value that AddFavorites uses.
     */
    @Serializable
    data class MarkFavoritesAsRead(
        @Serializable(with = UpdateMyFavoriteOperationRemoteEntityListSerializer::class)
        override val favorites: List<UpdateMyFavoriteOperationRemoteEntity.MarkFavoriteAsRead>,
        @SerialName("op")
        override val action: String = "add",
    ) : UpdateMyFavoriteOperationsRemoteEntity()
}
