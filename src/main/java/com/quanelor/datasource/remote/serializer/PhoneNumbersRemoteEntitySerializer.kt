package com.quanelor.datasource.remote.serializer

import com.quanelor.datasource.remote.common.data.PhoneNumberRemoteEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Lets a phones field be read whether the server sends one object or an array. Serializing is
 * left unchanged.
 */
object PhoneNumbersRemoteEntitySerializer :
    JsonTransformingSerializer<List<PhoneNumberRemoteEntity>>(
        ListSerializer(PhoneNumberRemoteEntity.serializer())
    ) {

    override fun transformDeserialize(element: JsonElement): JsonElement =
        when (element) {
            is JsonArray -> element
            else -> JsonArray(listOf(element))
        }
}
