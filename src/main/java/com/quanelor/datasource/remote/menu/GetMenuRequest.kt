/*
 * Holds the payload for fetching the menu. The request serializes itself with the default kotlinx
 * Json, placing its body under the "getMenu" name.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class GetMenuRequest(
    @SerialName("getMenu")
    val body: Body = Body()
) : BaseRequest {
    /**
     * The body is exposed to the shared request contract.
     */
    override val requestBody: Body get() = body

    /**
     * Encodes this whole wrapper, not just the body.
     */
    override fun encodeToString(): String = Json.encodeToString(this)

    @Serializable
    class Body : BaseRequestBody()
}
