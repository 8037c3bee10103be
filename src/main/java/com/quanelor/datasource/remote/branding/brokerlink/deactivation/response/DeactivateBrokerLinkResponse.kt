/*
 * Decodes the deactivate-broker-link reply, whose payload sits under one wrapper key, and exposes
 * the nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.branding.brokerlink.deactivation.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeactivateBrokerLinkResponse(
    @SerialName("deactivateBrokerLinkResponse") val body: Body
) : BaseResponse {

    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * A body without a status field still decodes, getting a default-constructed
     * ResponseStatusRemoteEntity.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity()
    )
}
