package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {
    /**
     * Destinations that carry a url, so one branch can handle them all.
     */
    sealed class NavigationUrl : MenuNavigation() {
        abstract val url: String
    }

    @Serializable
    data class Calculator(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class CentrisProfile(
        override val menuItem: MenuItem = MenuItem(),
        override val url: String,
        val payload: String,
    ) : NavigationUrl()

}
