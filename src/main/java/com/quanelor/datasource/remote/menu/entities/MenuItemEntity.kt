/*
 * Models one menu item decoded from remote JSON, including nested sub-menus held as MenuEntity
 * lists. Badge and background-colour lists go through StringListSerializer, and subItems goes
 * through a private transforming serializer.
 */
package com.quanelor.datasource.remote.menu.entities

import com.quanelor.core.serializer.StringListSerializer
import com.quanelor.data.menu.Menu
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Every property has a default, so a key missing from the JSON decodes to an empty string, false,
 * an empty list or null rather than failing.
 */
@Serializable
data class MenuItemEntity(
    val icon: String = "",
    val iconUrl: String = "",
    val title: String = "",
    val subTitle: String = "",
    val type: String = "",
    @Serializable(with = StringListSerializer::class)
    val badge: List<String> = emptyList(),
    @Serializable(with = StringListSerializer::class)
    val bgColors: List<String> = emptyList(),
    val fgColor: String = "",
    val bgImageUrl: String = "",
    val isModal: Boolean = false,
    val key: String = "",
    @Serializable(with = MenusEntitySerializer::class)
    val subItems: List<MenuEntity> = emptyList(),
    val parentMenu: Menu? = null,
) {
    /**
     * Only decoding is transformed, so an array passes through unchanged and encoding always
     * writes subItems as a plain array.
     */
    private object MenusEntitySerializer :
        JsonTransformingSerializer<List<MenuEntity>>(ListSerializer(MenuEntity.serializer())) {
        // A single menu object is accepted and wrapped into a one-element array
        override fun transformDeserialize(element: JsonElement): JsonElement =
            if (element !is JsonArray) JsonArray(listOf(element)) else element
    }
}
