package com.quanelor.data.menu

import kotlinx.serialization.Serializable

// Navigation variants (MlsSearch, More and MyAgent), each wrapping a MenuItem.
@Serializable
sealed class MenuNavigation {

    @Serializable
    data class MlsSearch(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class More(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MyAgent(override val menuItem: MenuItem) : MenuNavigation()
}
