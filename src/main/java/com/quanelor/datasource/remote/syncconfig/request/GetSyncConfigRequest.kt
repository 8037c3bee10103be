/*
 * Builds the fetch request for sync config, which kotlinx Json encodes with a default
 * BaseRequestBody nested under the "getSyncConfig" key.
 */
package com.quanelor.datasource.remote.syncconfig.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetSyncConfigRequest(
    @SerialName("getSyncConfig")
    val body: BaseRequestBody = BaseRequestBody()
) : BaseRequest {
    /**
     * Exposes the same body that is serialized.
     */
    override val requestBody: BaseRequestBody get() = body
    override fun encodeToString(): String = Json.encodeToString(serializer(), this)
}
