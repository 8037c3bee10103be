/*
 * Builds the deactivate-broker-link request by nesting the optional code and device token under
 * the "deactivateBrokerLink" JSON key, and exposes that same body as requestBody.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class GetDeactivateBrokerLinkMessageRequest(
    @SerialName("deactivateBrokerLink")
    val body: Body = Body(),
) : BaseRequest {
    override val requestBody: Body
        get() = body

    @Serializable
    class Body(
        val code: String? = null,
        val deviceToken: String? = null,
    ) : BaseRequestBody()

    /**
     * Default Json leaves out properties that equal their defaults, so null fields are dropped and
     * GetDeactivateBrokerLinkMessageRequest() encodes to {}.
     */
    override fun encodeToString(): String {
        return Json.encodeToString(this)
    }
}
