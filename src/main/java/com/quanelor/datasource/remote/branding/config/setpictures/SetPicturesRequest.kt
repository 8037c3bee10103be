/*
 * Wraps a pictures list in a serializable request that exposes the body and its JSON text through
 * BaseRequest.
 */
package com.quanelor.datasource.remote.branding.config.setpictures

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class SetPicturesRequest(
	@SerialName("setPictures")
	val body: Body
) : BaseRequest {

	@Serializable
	class Body(
		val pictures: List<PictureRemoteEntity>
	) : BaseRequestBody()

	override val requestBody: Body get() {
		return body
	}

	override fun encodeToString(): String {
		// serializer() is this class's generated serializer, so the JSON has a top-level
		// "setPictures" object holding the pictures list.
		return Json.encodeToString(serializer(), this)
	}
}
