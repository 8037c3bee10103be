/*
 * Decodes the reply to a contact-favorites update: the object under "updateFavoritesResponse"
 * becomes Body, whose status is exposed through BaseResponse.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.response

import com.quanelor.core.serializer.StringListSerializer
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateContactFavoritesResponse(
    @SerialName("updateFavoritesResponse")
    val body: Body
): BaseResponse {

    /**
     * Delegates to the nested body, so BaseResponse callers need not unwrap it.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Defaults let decoding succeed when status or invalidListingIds is absent.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = StringListSerializer::class)
        val invalidListingIds: List<String> = listOf(),
    )
}
