/*
 * Builds the JSON payload for deactivating a broker link, wrapping an optional code and device
 * token in a body serialized under the deactivateBrokerLink key.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class DeactivateBrokerLinkRequest(
    @SerialName("deactivateBrokerLink")
    val body: Body = Body()
) : BaseRequest {

    @Serializable
    class Body(
        val code: String? = null,
        val deviceToken: String? = null,
        private val force  : String = "1"
    ) : BaseRequestBody()


    /**
     * Hands the nested body to the BaseRequest contract, typed as this request's own Body.
     */
    override val requestBody: DeactivateBrokerLinkRequest.Body get() = body

    /**
     * Uses the default Json settings with this class's generated serializer.
     */
    override fun encodeToString(): String = Json.encodeToString(serializer(), this)
}
