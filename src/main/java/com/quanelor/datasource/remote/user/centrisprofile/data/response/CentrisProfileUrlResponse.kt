/*
 * Decodes a JSON response whose fields sit under one wrapper key into a body with status, URL and
 * payload, and exposes that nested status through the shared response interface.
 */
package com.quanelor.datasource.remote.user.centrisprofile.data.response

import com.quanelor.core.serializer.StringJsonSerializer
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CentrisProfileUrlResponse(
    @SerialName("getCentrisProfileAccessParamsResponse")
    val body: Body
) : BaseResponse {

    /**
     * Reads the status from the wrapped body.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Every field has a default, so a missing key decodes to its default.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val url: String = "",
        @Serializable(with = StringJsonSerializer::class)
        val payload: String = ""
    )
}
