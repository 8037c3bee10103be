/*
 * Decodes a JSON reply whose payload sits under "autoCompleteEmplacementsResponse", exposing its
 * status through BaseResponse and letting "emps" arrive as either one object or an array, both
 * decoded into a list.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetAutoCompleteEmplacementsResponse(
    @SerialName("autoCompleteEmplacementsResponse")
    val body: Body
) : BaseResponse {

    /**
     * Delegates to the nested body, so callers using BaseResponse read the status without knowing
     * the wrapper key.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so a body lacking "status" or "emps" still decodes, with
     * emplacements empty.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @SerialName("emps")
        @Serializable(AutoCompleteEmplacementEntitySerializer::class)
        val emplacements: List<AutoCompleteEmplacementEntity> = emptyList()
    ) {
        // Accepts a single emplacement object as well as an array of them.
        private object AutoCompleteEmplacementEntitySerializer :
            JsonTransformingSerializer<List<AutoCompleteEmplacementEntity>>(ListSerializer(AutoCompleteEmplacementEntity.serializer())) {

            /**
             * Runs before list decoding: an object {…} becomes [{…}] and yields a one-element
             * list, while an array passes unchanged.
             */
            override fun transformDeserialize(element: JsonElement) =
                if (element is JsonArray) {
                    element
                } else {
                    JsonArray(listOf(element))
                }
        }
    }
}
