/*
 * Decodes the reply to a broker-link activation, whose fields sit under one wrapping key, and
 * exposes the nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.userinfo.data.UserInfoRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateBrokerLinkResponse(
    @SerialName("activateBrokerLinkResponse")
    val body: Body
) : BaseResponse {

    /**
     * Reads through to the body, so callers get the default ResponseStatusRemoteEntity when the
     * server omits status.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Every field has a default, so absent keys decode to null rather than failing
     * deserialization.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val contactId: String? = null,
        val agentId: String? = null,
        val leadId: String? = null,
        @SerialName("pictures")
        val brandingConfig: PictureRemoteEntity? = null,
        @SerialName("userInfo")
        val userInfo: UserInfoRemoteEntity? = null
    )
}
