/*
 * Models the reply to a favorites update, whose payload sits under the "updateFavoritesResponse"
 * key; the nested body's status is surfaced through BaseResponse.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.response

import com.quanelor.core.serializer.StringListSerializer
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateMyFavoritesResponse(
    @SerialName("updateFavoritesResponse")
    val body: Body
) : BaseResponse {

    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so a body lacking status or invalidListingIds still decodes,
     * giving a default status and an empty list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = StringListSerializer::class)
        val invalidListingIds: List<String> = emptyList()
    )
}
