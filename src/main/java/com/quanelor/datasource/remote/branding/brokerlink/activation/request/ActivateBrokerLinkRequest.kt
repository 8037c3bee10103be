/*
 * Serializable request that nests the code and lead id under the "activateBrokerLink" JSON key and
 * exposes that body through BaseRequest.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class ActivateBrokerLinkRequest(
    @SerialName("activateBrokerLink")
    val body: Body = Body()
) : BaseRequest {

    override val requestBody: Body
        get() = body

    /**
     * Default Json omits properties still at their defaults, so a null code or leadId is left out.
     */
    override fun encodeToString(): String = Json.encodeToString(this)

    @Serializable
    class Body(
        val code: String? = null,
        val leadId: String? = null
    ) : BaseRequestBody()
}
