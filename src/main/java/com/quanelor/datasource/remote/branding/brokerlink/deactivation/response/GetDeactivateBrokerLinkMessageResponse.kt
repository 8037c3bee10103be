/*
 * Models the serialized reply to a broker-link deactivation request, whose payload sits under
 * "deactivateBrokerLinkResponse"; the nested body's status is forwarded so BaseResponse callers
 * read it at the top level.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeactivateBrokerLinkMessageResponse(
    @SerialName("deactivateBrokerLinkResponse") val body: Body
) : BaseResponse {

    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Defaults let a body lacking "status" or "warning" still decode, with the warning text
     * exposed as confirmationMessage.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @SerialName("warning") val confirmationMessage: String? = null
    )
}
