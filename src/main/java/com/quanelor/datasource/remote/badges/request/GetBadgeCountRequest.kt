/*
 * Serializes a badge count request to JSON, nesting an optional filter list under the
 * "getBadgeCount" key and exposing that nested body through BaseRequest.
 */
package com.quanelor.datasource.remote.badges.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class GetBadgeCountRequest(
    @SerialName("getBadgeCount")
    val body: Body = Body(),
) : BaseRequest {
    @Serializable
    class Body(
        val filters: List<String>? = null,
    ) : BaseRequestBody()

    override val requestBody: Body
        get() = body

    /**
     * The default Json leaves out properties that equal their defaults, so a null filters list is
     * omitted from the output.
     */
    override fun encodeToString(): String = Json.encodeToString(this)
}
