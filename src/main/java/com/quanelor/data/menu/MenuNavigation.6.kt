package com.quanelor.data.menu

import kotlinx.serialization.Serializable

// Navigation targets of the menu, each holding the menu item that leads to it.
@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    @Serializable
    data class ContactsLeads(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class CreateListing(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Discover(override val menuItem: MenuItem) : MenuNavigation()
}
