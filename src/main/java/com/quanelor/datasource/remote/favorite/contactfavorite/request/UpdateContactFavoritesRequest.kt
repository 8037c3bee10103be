/*
 * Builds the JSON request for updating contact favorites: the wrapper nests a Body under
 * "updateFavorites", whose "favoritesOp" list uses a custom list serializer.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.data.serializer.UpdateContactFavoriteOperationsRemoteEntityListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class UpdateContactFavoritesRequest(
    @SerialName("updateFavorites")
    val body: Body = Body(),
) : BaseRequest {
    /**
     * Returns the same Body held in the wrapper.
     */
    override val requestBody: Body get() = body

    @Serializable
    class Body(
        @SerialName("favoritesOp")
        @Serializable(UpdateContactFavoriteOperationsRemoteEntityListSerializer::class)
        val favoritesOperations: List<UpdateContactFavoriteOperationsRemoteEntity> = emptyList(),
    ) : BaseRequestBody()

    /**
     * Default Json omits properties equal to their defaults, so a request built with no arguments
     * encodes as "{}".
     */
    override fun encodeToString(): String = Json.encodeToString(this)
}
