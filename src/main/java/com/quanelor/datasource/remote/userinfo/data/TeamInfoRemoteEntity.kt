/*
 * Holds team info decoded from JSON with kotlinx.serialization, and each list falls back to empty
 * when its key is missing. The follow-up types go through the nested transforming serializer,
 * which turns any non-array element into a one-element array before the list serializer decodes
 * it.
 */
package com.quanelor.datasource.remote.userinfo.data

import com.quanelor.core.serializer.JsonObjectListSerializer
import com.quanelor.core.serializer.StringListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class TeamInfoRemoteEntity(
    @Serializable(with = StringListSerializer::class)
    val keywords: List<String> = emptyList(),

    @Serializable(with = FollowUpTypeListSerializer::class)
    val followUpTypes: List<FollowUpTypeRemoteEntity> = emptyList(),

    @Serializable(with = JsonObjectListSerializer::class)
    val dates: List<JsonObject> = emptyList(),
) {

    // Accepts a single object where a list is expected by wrapping it in a one-element array.
    private object FollowUpTypeListSerializer :
        JsonTransformingSerializer<List<FollowUpTypeRemoteEntity>>(
            ListSerializer(FollowUpTypeRemoteEntity.serializer())
        ) {
        /**
         * Only decoding is reshaped, so encoding still writes a plain array.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // For example, {"a":1} becomes [{"a":1}], while an array passes through unchanged.
            return when (element) {
                is JsonArray -> element
                else -> JsonArray(listOf(element))
            }
        }
    }
}
