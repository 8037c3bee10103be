/*
 * Maps a reply whose payload sits under the "getTermsResponse" key and exposes its nested status
 * as BaseResponse requires.
 */
package com.quanelor.datasource.remote.termsAndConditions.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTermsAndConditionsResponse(
    @SerialName("getTermsResponse")
    val body: Body,
) : BaseResponse {
    /**
     * Delegates to body, so the status is read from it on each access.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Defaults let decoding succeed when any of these fields is missing.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val content: String = "",
        val version: String = "",
    )
}
