/*
 * Decodes the menu response so that mainMenu is always a list. A missing key gives an empty list,
 * and a single menu object is read as a one-item list.
 */
package com.quanelor.datasource.remote.menu.response

import com.quanelor.datasource.remote.menu.entities.MenuEntity
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class MenusEntity(
    @Serializable(with = MenusListSerializer::class)
    val mainMenu: List<MenuEntity> = listOf()
) {
    private object MenusListSerializer : JsonTransformingSerializer<List<MenuEntity>>(
        tSerializer = ListSerializer(MenuEntity.serializer())
    ) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // Only decoding is changed here, and encoding still writes a plain array. A response
            // holding one object such as {...} is read as [{...}], and an array passes through as
            // it is.
            return if (element !is JsonArray) JsonArray(listOf(element)) else element
        }
    }
}
