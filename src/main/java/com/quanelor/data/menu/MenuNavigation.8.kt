package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    @Serializable
    data class Feedback(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class FindBroker(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class FindMembers(override val menuItem: MenuItem) : MenuNavigation()
}
