/*
 * Lists the layout kinds a menu can take; it is serialized by constant name.
 */
package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
enum class MenuType {
    TAB_BAR,
    SEGMENT,
    LIST,
    TILE,
    TALL_TILE,
    FEATURE_TILE
}
