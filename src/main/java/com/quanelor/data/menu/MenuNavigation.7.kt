package com.quanelor.data.menu

import kotlinx.serialization.Serializable

/**
 * Subclasses are serialized with their qualified class name as the type, so renaming one breaks
 * stored data.
 */
@Serializable
sealed class MenuNavigation {

    abstract val menuItem: MenuItem

    @Serializable
    data class EmptyNavigation(override val menuItem: MenuItem = MenuItem()) : MenuNavigation()

    @Serializable
    data class FacebookPublishingTool(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Favorites(override val menuItem: MenuItem) : MenuNavigation()

}
