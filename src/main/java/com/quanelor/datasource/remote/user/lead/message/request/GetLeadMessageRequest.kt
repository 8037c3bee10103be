/*
 * Defines the serializable request for fetching a lead message. Its body is serialized under the
 * name getLeadMsg and holds the message type as an integer, which defaults to the INITIAL id. The
 * request encodes itself to JSON.
 */
package com.quanelor.datasource.remote.user.lead.message.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.user.lead.message.data.LeadMessageTypeRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal data class GetLeadMessageRequest(
    @SerialName("getLeadMsg")
    val body: Body = Body(),
) : BaseRequest {

    /**
     * Returns the same instance as the serialized body property, so BaseRequest users see what
     * gets encoded.
     */
    override val requestBody: Body
        get() = body

    @Serializable
    class Body(val type: Int = LeadMessageTypeRemoteEntity.INITIAL.id) : BaseRequestBody()

    override fun encodeToString() = Json.encodeToString(this)
}
