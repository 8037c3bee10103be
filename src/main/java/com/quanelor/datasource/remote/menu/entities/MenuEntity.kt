/*
 * Describes one menu decoded from JSON: a key, a title, its items and an optional parent item.
 * Every field has a default, so a missing field decodes to an empty value, and the items list
 * passes through a transforming serializer.
 */
package com.quanelor.datasource.remote.menu.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class MenuEntity(
    val key: String = "",
    val title: String = "",
    @Serializable(with = MenusItemEntitySerializer::class)
    val items: List<MenuItemEntity> = listOf(),
    val parentMenuItem: MenuItemEntity? = null,
) {

    // Accepts a single item object where a list is expected by wrapping it in an array.
    private object MenusItemEntitySerializer: JsonTransformingSerializer<List<MenuItemEntity>>(
        ListSerializer(MenuItemEntity.serializer())
    ) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // For example, an items value of one object becomes a one-element list, while an empty
            // array stays an empty list.
            return if(element !is JsonArray) {
                JsonArray(listOf(element))
            } else {
                element
            }
        }
    }
}
