/*
 * Builds a serializable request that nests its body under the JSON key "getViewTour" and returns
 * that same body to BaseRequest callers through requestBody.
 */
package com.quanelor.datasource.remote.viewtour.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetViewTourRequest(
    @SerialName("getViewTour") val body: Body = Body()
): BaseRequest {

    override val requestBody: Body
        get() = body

    /**
     * Serializes the whole wrapper with the default Json instance, so the output carries the outer
     * "getViewTour" key.
     */
    override fun encodeToString(): String = Json.encodeToString(GetViewTourRequest.serializer(), this)

    @Serializable
    class Body : BaseRequestBody()
}
