/*
 * Serializable request whose JSON nests its body under "getSavedSearches". encodeToString uses the
 * default Json instance, and requestBody returns that same body.
 */
package com.quanelor.datasource.remote.savedsearch.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class GetSavedSearchesRequest(
    @SerialName("getSavedSearches") val body: Body = Body(),
) : BaseRequest {

    /**
     * Under default Json settings, a contactId left at its null default is omitted from the
     * output.
     */
    @Serializable
    class Body(
        val contactId: String? = null,
    ) : BaseRequestBody()

    override fun encodeToString(): String = Json.encodeToString(this)

    override val requestBody: Body get() = body
}
