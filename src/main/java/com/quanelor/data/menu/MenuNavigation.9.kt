package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {

    /**
     * Groups the entries that carry a link, so one when-branch on it covers every URL destination.
     */
    sealed class NavigationUrl : MenuNavigation() {
        abstract val url: String
    }

    @Serializable
    data class HomeMenu(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class FollowUs(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()

    @Serializable
    data class HelpCenter(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()

}
