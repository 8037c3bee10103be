/*
 * Builds a request whose JSON nests its body under the "getTerms" key, and serializes itself with
 * the default Json instance.
 */
package com.quanelor.datasource.remote.termsAndConditions.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal class GetTermsAndConditionsRequest(
    @SerialName("getTerms")
    val body: Body = Body(),
) : BaseRequest {

    override val requestBody: Body get() = body

    /**
     * Encodes this wrapper rather than requestBody, so the "getTerms" key stays in the output.
     */
    override fun encodeToString(): String = Json.encodeToString(this)

    @Serializable
    internal class Body : BaseRequestBody()

}
