/*
 * Serializes a request whose JSON wraps an optional code and lead id in a Body object under the
 * "getActivateBrokerLinkMsg" key, and exposes that Body as the shared requestBody.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetActivateBrokerLinkMsgRequest(
    @SerialName("getActivateBrokerLinkMsg")
    val body: Body = Body()
) : BaseRequest {
    @Serializable
    class Body(
        val code: String? = null,
        val leadId: String? = null
    ) : BaseRequestBody()

    override val requestBody: Body get() = body

    /**
     * The default Json instance skips properties that still hold their default values, so a null
     * code or leadId is left out of the output rather than written as null.
     */
    override fun encodeToString(): String = Json.encodeToString(serializer(), this)
}
