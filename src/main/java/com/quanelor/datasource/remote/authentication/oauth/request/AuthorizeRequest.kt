/*
 * Models an authorize request whose JSON nests a redirect URL under an "authorize" object, and
 * exposes that body and its encoded text through BaseRequest.
 */
package com.quanelor.datasource.remote.authentication.oauth.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class AuthorizeRequest(
    @SerialName("authorize")
    val body: Body = Body()
) : BaseRequest {

    override val requestBody: Body get() = body

    /**
     * Serializes the whole wrapper rather than the body alone; the default Json omits fields left
     * at their default values.
     */
    override fun encodeToString() = Json.encodeToString(this)

    @Serializable
    class Body(
        @SerialName("redirectUrl")
        val redirectUrl: String = ""
    ) : BaseRequestBody()
}
