/*
 * Maps the JSON reply to a saved-searches request: the payload sits under the
 * "getSavedSearchesResponse" key and decodes into Body, whose status is exposed through
 * BaseResponse. The saved-search list uses a transforming serializer, so a single object and an
 * array both decode to a list.
 */
package com.quanelor.datasource.remote.savedsearch.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.savedsearch.response.data.SavedSearchRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetSavedSearchesResponse(
    @SerialName("getSavedSearchesResponse")
    val body: Body
) : BaseResponse {
    /**
     * Reads through to the nested body, so code that handles any BaseResponse gets the status
     * without knowing the wrapper key.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so a body missing "status" or "savedSearch" still decodes, with a
     * default status and an empty list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = SavedSearchesListSerializer::class)
        val savedSearch: List<SavedSearchRemoteEntity> = listOf(),
    ) {
        // The service sends a single object instead of an array when there is only one saved search.
        private object SavedSearchesListSerializer : JsonTransformingSerializer<List<SavedSearchRemoteEntity>>(
            ListSerializer(SavedSearchRemoteEntity.serializer())
        ) {
            override fun transformDeserialize(element: JsonElement): JsonElement {
                // For example, {"name":"a"} becomes [{"name":"a"}], a list of one, while an array
                // passes through unchanged; encoding is not transformed.
                return if (element !is JsonArray) JsonArray(listOf(element)) else element
            }
        }
    }
}
