/*
 * Models the JSON reply to a set-saved-searches call, where the payload sits under a
 * "setSavedSearchesResponse" key. The status exposed through BaseResponse is read from that nested
 * body. The body's saved searches are decoded by a transforming serializer that accepts either an
 * array or a lone object.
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
data class SetSavedSearchesResponse(
    @SerialName("setSavedSearchesResponse")
    val body: Body,
): BaseResponse {

    /**
     * Reads from the nested body, so callers using BaseResponse see the status decoded inside the
     * wrapper.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * If status or savedSearches is missing from the JSON, decoding falls back to a default status
     * and an empty list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(SavedSearchesListSerializer::class)
        val savedSearches: List<SavedSearchRemoteEntity> = emptyList(),
    ) {
        // Accepts a single object where a list is expected by wrapping it in an array
        private object SavedSearchesListSerializer : JsonTransformingSerializer<List<SavedSearchRemoteEntity>>(
            ListSerializer(SavedSearchRemoteEntity.serializer())
        ) {
            /**
             * Only decoding is changed; encoding still writes a plain array.
             */
            override fun transformDeserialize(element: JsonElement): JsonElement {
                return if (element !is JsonArray) JsonArray(listOf(element)) else element
            }
        }
    }
}
