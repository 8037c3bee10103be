/*
 * Builds the JSON payload for adding a lead by nesting the lead entity under "lead" inside Body,
 * which sits under "addLead", and then serializing the whole request.
 */
package com.quanelor.datasource.remote.user.lead.addlead.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.user.lead.addlead.data.LeadInfoRemoteEntity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class AddLeadRequest(
    @SerialName("addLead")
    val body: Body = Body()
) : BaseRequest {

    // Exposes the serialized body through the BaseRequest contract; not serialized itself.
    override val requestBody: Body
        get() = body

    @Serializable
    class Body(
        @SerialName("lead")
        val leadInfo: LeadInfoRemoteEntity = LeadInfoRemoteEntity()
    ) : BaseRequestBody()

    /**
     * Serializes the whole request, not just Body, so the output keeps the outer "addLead" key.
     */
    override fun encodeToString(): String  = Json.encodeToString(this)
}
