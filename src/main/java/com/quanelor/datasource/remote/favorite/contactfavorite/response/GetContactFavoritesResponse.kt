/*
 * Models the JSON reply for fetching contact favorites, whose payload sits under the
 * "getFavoritesResponse" key. The status that BaseResponse requires is read from that nested body,
 * and the favorites list passes through a transforming serializer so that a lone object decodes
 * like a one-element array.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.response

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
data class GetContactFavoritesResponse(
    @SerialName("getFavoritesResponse")
    val body: Body,
) : BaseResponse {
    /**
     * This reads through to the body. If the JSON has no status, it returns Body's default
     * ResponseStatusRemoteEntity().
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so keys missing from the JSON decode to a default status and an
     * empty list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),

        @Serializable(with = FavoriteListSerializer::class)
        val favorites: List<FavoriteRemoteEntity> = emptyList(),
    )

    /**
     * Accepts a single favorite object in place of an array by wrapping it in one.
     */
    private object FavoriteListSerializer :
        JsonTransformingSerializer<List<FavoriteRemoteEntity>>(ListSerializer(FavoriteRemoteEntity.serializer())) {
        /**
         * This runs before list decoding. An object {…} becomes [{…}], and an array passes through
         * unchanged.
         */
        override fun transformDeserialize(element: JsonElement) = when (element) {
            is JsonArray -> element
            else -> JsonArray(listOf(element))
        }
    }
}
