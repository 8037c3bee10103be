/*
 * Serializable request that nests its body under the JSON key "getPictures" and encodes itself to
 * a JSON string.
 */
package com.quanelor.datasource.remote.branding.config.getpictures

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetPicturesRequest(
    @SerialName("getPictures")
    val body: Body = Body()
) : BaseRequest {

    @Serializable
    class Body(
        val type: Int = 0
    ) : BaseRequestBody()

    /**
     * Returns the same body instance that gets encoded.
     */
    override val requestBody get() = body

    override fun encodeToString(): String {
        // The default Json instance skips values equal to their defaults, so a type of 0 is left
        // out of the output.
        return Json.encodeToString(serializer(), this)
    }
}
