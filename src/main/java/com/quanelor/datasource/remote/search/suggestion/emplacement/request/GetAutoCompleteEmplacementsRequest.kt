/*
 * Describes the autocomplete emplacement request: a Body holding the search query, exposed as
 * requestBody and serialized to JSON.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class GetAutoCompleteEmplacementsRequest(
    @SerialName("autoCompleteEmplacements") val body: Body = Body()
) : BaseRequest {
    @Serializable
    class Body(
        @SerialName("s") val query: String = ""
    ) : BaseRequestBody()

    override val requestBody: Body
        get() = body

    /**
     * Uses this class's generated serializer, so keys come out as autoCompleteEmplacements and s.
     */
    override fun encodeToString(): String = Json.encodeToString(
        serializer = serializer(),
        value = this
    )
}
