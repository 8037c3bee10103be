package com.quanelor.data.menu

import kotlinx.serialization.Serializable

// Navigation target for a menu entry; LeadInfo also carries the id of the lead to open.
@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    /**
     * Each subclass's serial name defaults to its qualified class name, so renaming one breaks
     * already-encoded values.
     */
    @Serializable
    data class Hotsheet(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class LanguagePicker(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class LeadInfo(override val menuItem: MenuItem, val leadId: String) : MenuNavigation()
}
