/*
 * Decodes a JSON reply whose single top-level key wraps the activation message's status, subject,
 * content and noCodeMessage fields.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetActivateBrokerLinkMsgResponse(
    @SerialName("getActivateBrokerLinkMsgResponse")
    val body: Body,
) : BaseResponse {

    /**
     * Delegates to the nested body, so code that only sees BaseResponse can read the status
     * without knowing the wrapper key.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * The defaults let decoding succeed when the reply omits a key, leaving empty strings and a
     * default-constructed status.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val subject: String = "",
        val content: String = "",
        @SerialName("nac")
        val noCodeMessage: String = ""
    )
}
