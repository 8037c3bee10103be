/*
 * Decodes a lead-message reply whose JSON nests status and content under "getLeadMsgResponse",
 * exposing that nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.user.lead.message.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLeadMessageResponse(
	@SerialName(value = "getLeadMsgResponse") val body: Body
) : BaseResponse {
	/**
	 * Read from the nested body, not stored separately.
	 */
	override val status: ResponseStatusRemoteEntity
		get() = this.body.status

	/**
	 * Defaults let decoding succeed when either key is missing.
	 */
	@Serializable
	data class Body(val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(), val content: String = "")
}
