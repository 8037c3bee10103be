package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation(){
    abstract val menuItem: MenuItem

    /**
     * Only destination buildable without arguments.
     */
    @Serializable
    data class CodeLogin(
        override val menuItem: MenuItem = MenuItem()
    ) : MenuNavigation()

    @Serializable
    data class ComparablesSettings(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class ContactDiscarded(
        override val menuItem: MenuItem,
        val contactId: String
    ) : MenuNavigation()



}
