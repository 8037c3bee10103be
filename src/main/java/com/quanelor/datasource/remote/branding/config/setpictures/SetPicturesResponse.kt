/*
 * Decodes a set-pictures reply whose JSON wraps its payload under "setPicturesResponse", and
 * exposes the nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.branding.config.setpictures

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetPicturesResponse(
    @SerialName("setPicturesResponse")
    val body: Body
) : BaseResponse {

    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * A body without a status field decodes to a default ResponseStatusRemoteEntity() instead of
     * failing.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity()
    )
}
