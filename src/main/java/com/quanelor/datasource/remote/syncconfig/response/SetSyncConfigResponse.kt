/*
 * Decodes a JSON reply whose payload sits under the setSyncConfigResponse key, and exposes that
 * payload's status through BaseResponse so callers never unwrap the body.
 */
package com.quanelor.datasource.remote.syncconfig.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetSyncConfigResponse(
    @SerialName("setSyncConfigResponse")
    val body: Body
) : BaseResponse {
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity()
    )
}
