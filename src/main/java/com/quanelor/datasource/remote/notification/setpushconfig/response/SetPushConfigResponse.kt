/*
 * Deserializes a push-config reply wrapped in a "setPushConfigResponse" object and exposes its
 * nested status as the BaseResponse status.
 */
package com.quanelor.datasource.remote.notification.setpushconfig.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetPushConfigResponse(
    @SerialName("setPushConfigResponse")
    val body: Body
) : BaseResponse {
    /**
     * Reads through to the wrapped body, so callers get the status without unwrapping the
     * envelope.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    @Serializable
    data class Body(
        @SerialName("status")
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity()
    )
}
