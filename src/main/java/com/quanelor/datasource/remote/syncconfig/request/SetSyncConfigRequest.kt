/*
 * Builds the request that stores sync config, which kotlinx Json encodes with the config nested
 * under the "setSyncConfig" key.
 */
package com.quanelor.datasource.remote.syncconfig.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.syncconfig.data.SyncConfigRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class SetSyncConfigRequest(
    @SerialName("setSyncConfig")
    val body: Body = Body()
) : BaseRequest {
    override val requestBody: Body get() = body
    override fun encodeToString() = Json.encodeToString(serializer(), this)

    /**
     * Body extends BaseRequestBody so that requestBody can return it typed as Body. Its config
     * falls back to a fresh SyncConfigRemoteEntity.
     */
    @Serializable
    class Body(val config: SyncConfigRemoteEntity = SyncConfigRemoteEntity()) : BaseRequestBody()
}
