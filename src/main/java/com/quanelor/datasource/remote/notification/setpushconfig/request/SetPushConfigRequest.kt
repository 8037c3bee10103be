/*
 * Models the push-notification config request: the config sits in Body, which is exposed as
 * requestBody.
 */
package com.quanelor.datasource.remote.notification.setpushconfig.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.notification.setpushconfig.data.PushConfigRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * In JSON the body property is written under the key setPushConfig.
 */
@Serializable
data class SetPushConfigRequest(
    @SerialName(value = "setPushConfig")
    val body: Body = Body()
): BaseRequest {
    override val requestBody: Body
        get() = body

    @Serializable
    class Body(
        val config: PushConfigRemoteEntity = PushConfigRemoteEntity()
    ): BaseRequestBody()

    override fun encodeToString(): String {
        /**
         * Encodes the whole request with the default Json instance, not only Body.
         */
        return Json.encodeToString(this)
    }
}
