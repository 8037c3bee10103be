package com.quanelor.datasource.remote.branding.config.data.serializer

import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Lets a pictures field be read whether the server sends one object or an array. Serializing is
 * left unchanged.
 */
internal class PictureRemoteEntityListSerializer :
    JsonTransformingSerializer<List<PictureRemoteEntity>>(
        ListSerializer(PictureRemoteEntity.serializer())
    ) {

    // A single object is wrapped in an array so it can be read as a list
    override fun transformDeserialize(element: JsonElement): JsonElement =
        when (element) {
            is JsonArray -> element
            else -> JsonArray(listOf(element))
        }
}
