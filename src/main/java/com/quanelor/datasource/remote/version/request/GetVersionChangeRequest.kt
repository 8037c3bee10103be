/*
 * Serializable request whose body holds an optional version and listing ids, nested under the
 * operation key and turned into JSON with the default Json instance.
 */
package com.quanelor.datasource.remote.version.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class GetVersionChangeRequest(
    // The body is sent under the operation name.
    @SerialName("getVersionChange")
    val body: Body = Body()
) : BaseRequest {

    override val requestBody: Body
        get() = body

    /**
     * With the default Json, fields left at their null defaults are left out of the output.
     */
    @Serializable
    class Body(
        val version: Long? = null,
        val listingIds: List<String>? = null
    ) : BaseRequestBody()

    /**
     * Encodes the whole request, so the output is an object with the body under the operation key,
     * not the bare body.
     */
    override fun encodeToString() = Json.encodeToString(this)
}
