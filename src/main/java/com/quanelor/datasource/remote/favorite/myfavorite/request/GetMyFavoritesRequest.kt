/*
 * Builds the serialized request whose JSON nests a body under the "getFavorites" key, with a sort
 * filter written under "sortf" inside that body.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.request

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.favorite.serializer.FavoriteSortFilterRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
internal class GetMyFavoritesRequest(
    @SerialName("getFavorites")
    val body: Body = Body(),
) : BaseRequest {

    override val requestBody: Body
        get() = body

    /**
     * Encodes the whole request, not just the body, so the output keeps the outer "getFavorites"
     * wrapper around the body fields.
     */
    override fun encodeToString(): String = Json.encodeToString(serializer(), this)

    @Serializable
    internal class Body(
        @SerialName("sortf")
        @Serializable(with = FavoriteSortFilterRemoteEntitySerializer::class)
        val sortFilter: FavoriteSortFilter = FavoriteSortFilter(),
    ) : BaseRequestBody()
}
