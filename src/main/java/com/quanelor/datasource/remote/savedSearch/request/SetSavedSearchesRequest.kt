/*
 * Builds the request that sends saved searches as JSON shaped {"setSavedSearches":
 * {"savedSearches": [...]}}.
 */
package com.quanelor.datasource.remote.savedsearch.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import com.quanelor.datasource.remote.savedsearch.response.data.SavedSearchRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal class SetSavedSearchesRequest(
    @SerialName("setSavedSearches")
    val body: Body = Body(),
) : BaseRequest {

    /**
     * Returns the same Body instance that is serialized under "setSavedSearches".
     */
    override val requestBody: Body get() = body

    /**
     * The default Json skips properties equal to their defaults, so an empty savedSearches list
     * leaves its key out.
     */
    override fun encodeToString(): String = Json.encodeToString(this)

    @Serializable
    internal class Body(
        @SerialName("savedSearches")
        val savedSearches: List<SavedSearchRemoteEntity> = emptyList(),
    ) : BaseRequestBody()
}
