/*
 * Models the serialized sync-config reply, unwrapping the object under the getSyncConfigResponse
 * key and exposing its status through BaseResponse.
 */
package com.quanelor.datasource.remote.syncconfig.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.syncconfig.data.SyncConfigRemoteEntity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSyncConfigResponse(
    @SerialName("getSyncConfigResponse") val body: Body,
) : BaseResponse {

    /**
     * Both fields have default instances, so a body missing status or config still deserializes.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val config: SyncConfigRemoteEntity = SyncConfigRemoteEntity(),
    )

    /**
     * Reads the status from the nested body so callers using BaseResponse never touch the wrapper.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status
}
