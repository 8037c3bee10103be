/*
 * Decodes one autocomplete location suggestion from JSON, mapping short keys to readable
 * properties and defaulting any missing field to an empty string or empty list. Nested suggestions
 * reuse this type, and a custom serializer accepts them as a single object or an array.
 */
package com.quanelor.datasource.remote.search.suggestion.emplacement.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class AutoCompleteEmplacementEntity(
    val id: String = "",

    @SerialName("gid")
    val groupId: String = "",

    @SerialName("hl")
    val labelWithSearchTag: String = "",

    @SerialName("hm")
    val mlsNumberWithSearchTag: String = "",

    @SerialName("hc")
    val postalCodeWithSearchTag: String = "",

    @SerialName("v")
    val serviceValue: String = "",

    @Serializable(with = AutoCompleteEmplacementEntitySerializer::class)
    val subEmplacements: List<AutoCompleteEmplacementEntity> = emptyList()
) {

    /**
     * Delegates to the list serializer of this same type, so nested suggestions decode recursively
     * at any depth.
     */
    private object AutoCompleteEmplacementEntitySerializer: JsonTransformingSerializer<List<AutoCompleteEmplacementEntity>>(
        ListSerializer(serializer())
    ) {
        /**
         * A lone object such as {"id":"a"} becomes [{"id":"a"}] before list decoding, and arrays
         * pass through unchanged.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement =
            if (element !is JsonArray) JsonArray(listOf(element)) else element
    }

}
