/*
 * Models the add-lead reply, whose payload arrives under the "addLeadResponse" key, and surfaces
 * its nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.user.lead.addlead.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddLeadResponse(
    @SerialName("addLeadResponse")
    val body: Body
) : BaseResponse {
    /**
     * Defaults let decoding succeed when status, leadId or contactId are missing from the payload.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val leadId: String = "",
        val contactId: String = ""
    )

    override val status: ResponseStatusRemoteEntity
        get() = body.status
}
