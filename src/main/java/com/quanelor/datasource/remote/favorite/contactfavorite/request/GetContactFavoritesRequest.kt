/*
 * Builds the JSON payload that requests a contact's favorites, nesting a contact id and sort
 * filter under the getFavorites key.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.request

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.favorite.serializer.FavoriteSortFilterRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetContactFavoritesRequest(
    @SerialName("getFavorites")
    val body: Body = Body()
) : BaseRequest {
    /**
     * The sort filter goes out as sortf through its own serializer rather than the default one.
     */
    @Serializable
    class Body(
        val contactId: String = "",

        @SerialName("sortf")
        @Serializable(with = FavoriteSortFilterRemoteEntitySerializer::class)
        val sortFilter: FavoriteSortFilter = FavoriteSortFilter()
    ) : BaseRequestBody()

    /**
     * Returns the same Body held in body, so callers see exactly what gets encoded.
     */
    override val requestBody: Body
        get() = body

    override fun encodeToString(): String {
        // Uses default Json settings, which leave out fields still at their default, such as an
        // empty contactId.
        return Json.encodeToString(serializer(), this)
    }
}
