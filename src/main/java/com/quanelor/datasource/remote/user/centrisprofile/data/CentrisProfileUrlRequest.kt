/*
 * Builds a serializable request whose JSON places its Body under the key
 * "getCentrisProfileAccessParams", and hands that same Body out as the request body.
 */
package com.quanelor.datasource.remote.user.centrisprofile.data

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CentrisProfileUrlRequest(
    @SerialName("getCentrisProfileAccessParams")
    val body: Body = Body()
) : BaseRequest {
    /**
     * Returns the exact instance that gets serialized.
     */
    override val requestBody: Body
        get() = body

    /**
     * Encodes with the default Json configuration.
     */
    override fun encodeToString(): String = Json.encodeToString(this)

    @Serializable
    class Body : BaseRequestBody()
}
