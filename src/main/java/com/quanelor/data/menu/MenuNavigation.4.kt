package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    // Contact-specific screens
    @Serializable
    data class ContactFavorites(override val menuItem: MenuItem, val contactId: String) : MenuNavigation()

    @Serializable
    data class ContactInfo(override val menuItem: MenuItem, val contactId: String) : MenuNavigation()

}
