/*
 * Wraps an empty body for serialization under the "getUserInfo" key. requestBody returns that same
 * instance, and encodeToString serializes the whole wrapper with the default Json configuration.
 */
package com.quanelor.datasource.remote.userinfo.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class GetAgentUserInfoRequest(
    @SerialName("getUserInfo")
    val body: Body = Body()
): BaseRequest {

    @Serializable
    class Body : BaseRequestBody()

    override val requestBody: Body
        get() = body

    /**
     * Encodes the wrapper rather than just Body, so any body fields end up nested under
     * "getUserInfo".
     */
    override fun encodeToString(): String = Json.encodeToString(this)
}
