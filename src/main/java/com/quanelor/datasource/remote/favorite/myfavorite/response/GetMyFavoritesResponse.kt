/*
 * Decodes a JSON reply nested under "getFavoritesResponse" into a status and a list of favorites,
 * and exposes the nested status through BaseResponse. A transforming serializer on the list lets
 * the server send either one favorite object or an array.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.favorite.data.FavoriteRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetMyFavoritesResponse(@SerialName("getFavoritesResponse") val body: Body) : BaseResponse {

    /**
     * Reads through to the nested body, so a reply without a status field reports the default
     * ResponseStatusRemoteEntity().
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so an empty body object decodes to the default status and an
     * empty favorites list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = FavoriteListSerializer::class) val favorites: List<FavoriteRemoteEntity> = emptyList()
    )

    // Accepts a single favorite object as well as an array by wrapping it in a one-element array.
    private object FavoriteListSerializer : JsonTransformingSerializer<List<FavoriteRemoteEntity>>(ListSerializer(FavoriteRemoteEntity.serializer())) {
        override fun transformDeserialize(element: JsonElement): JsonElement = if (element is JsonArray) {
            element
        } else {
            JsonArray(listOf(element))
        }
    }
}
