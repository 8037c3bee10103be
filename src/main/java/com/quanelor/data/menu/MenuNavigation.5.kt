package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {

    @Serializable
    data class Contacts(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class ContactPossibilities(
        override val menuItem: MenuItem,
        val contactId: String,
    ) : MenuNavigation()

    @Serializable
    data class ContactMessages(
        override val menuItem: MenuItem,
        val contactId: String,
    ) : MenuNavigation()
}
