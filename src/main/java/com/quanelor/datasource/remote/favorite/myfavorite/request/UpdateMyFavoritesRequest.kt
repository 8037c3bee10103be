/*
 * Builds the JSON request that sends a list of favorite operations to the remote service. The
 * request wraps a Body under the "updateFavorites" key, exposes that Body through BaseRequest's
 * requestBody, and serializes itself with kotlinx Json.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.common.service.request.data.serializer.CallerInfoRemoteEntitySerializer
import com.quanelor.datasource.remote.common.service.request.data.serializer.CustomerInfoRemoteEntitySerializer
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.data.serializer.UpdateMyFavoriteOperationsRemoteEntityListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class UpdateMyFavoritesRequest(
    @SerialName("updateFavorites")
    val body: Body = Body()
) : BaseRequest {
    /**
     * Returns the same Body held in body, so callers working through BaseRequest get the
     * operations that are serialized under updateFavorites.
     */
    override val requestBody: Body
        get() = body

    override fun encodeToString() = Json.encodeToString(serializer(), this)

    /**
     * Extends BaseRequestBody so it can be returned as requestBody; its list is written under
     * "favoritesOp" by the custom list serializer rather than the default one.
     */
    @Serializable
    class Body(
        @SerialName("favoritesOp")
        @Serializable(with = UpdateMyFavoriteOperationsRemoteEntityListSerializer::class)
        val favoritesOperations: List<UpdateMyFavoriteOperationsRemoteEntity> = emptyList()
    ) : BaseRequestBody()
}
