/*
 * Decodes the listings reply by unwrapping the "getListingsResponse" object into Body and exposing
 * its status through BaseResponse. Missing fields fall back to defaults. The listings field passes
 * through a transforming serializer that turns a lone object into a one-element array before
 * normal list decoding.
 */
package com.quanelor.datasource.remote.listing.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetListingsResponse(
    @SerialName("getListingsResponse")
    val body: Body
): BaseResponse{

    /**
     * Delegates to body.status, so a reply without a status object yields the default
     * ResponseStatusRemoteEntity().
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val addressCount: Int = 0,
        @Serializable(with = ListingListSerializer::class)
        val listings: List<ListingSummaryRemoteEntity> = emptyList()
    ){

        // Accepts a single listing object as well as an array of listings
        private object ListingListSerializer :
            JsonTransformingSerializer<List<ListingSummaryRemoteEntity>>(ListSerializer(ListingSummaryRemoteEntity.serializer())) {

            override fun transformDeserialize(element: JsonElement): JsonElement {
                // A lone object {…} becomes [{…}] and decodes to a one-item list, while an array
                // passes unchanged. Only decoding is transformed, so encoding still writes an
                // array.
                return if (element is JsonArray) element else JsonArray(listOf(element))
            }
        }
    }
}
