package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {

    abstract val menuItem: MenuItem

    @Serializable
    data class MyListings(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Preferences(override val menuItem: MenuItem) : MenuNavigation()

    // Menu targets that open a link.
    sealed class NavigationUrl : MenuNavigation() {
        abstract val url: String
    }

    @Serializable
    data class PrivacyPolicy(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()
}
