package com.quanelor.data.menu

import com.quanelor.data.listing.favorite.FavoriteStatusType

import kotlinx.serialization.Serializable

/**
 * Each subclass is serialized with a type tag naming its class.
 */
@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    @Serializable
    data class Leads(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MapSearch(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * A serialized form without favoriteStatusType decodes as FAVORITE.
     */
    @Serializable
    data class LinkedListings(
        override val menuItem: MenuItem,
        val favoriteStatusType: FavoriteStatusType = FavoriteStatusType.FAVORITE
    ) : MenuNavigation()
}
