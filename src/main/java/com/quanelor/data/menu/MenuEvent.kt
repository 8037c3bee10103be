/*
 * Defines the sealed set of events the menu can raise: a data-free empty event, three confirmation
 * prompts that each carry a message plus confirm and dismiss labels, and an external Centris
 * profile link.
 */
package com.quanelor.data.menu

import com.quanelor.data.common.CentrisProfileUrl

sealed class MenuEvent {
    object EmptyEvent: MenuEvent()

    data class DisplayLogoutConfirmation(
        val message: String,
        val confirmLabel: String,
        val dismissLabel: String
    ) : MenuEvent()

    data class DisplaySocialLogoutConfirmation(
        val message: String,
        val confirmLabel: String,
        val dismissLabel: String
    ) : MenuEvent()

    data class DisplayDeactivateBrokerLinkConfirmation(
        val message: String,
        val confirmLabel: String,
        val dismissLabel: String
    ) : MenuEvent()

    data class CentrisProfileExternal(val centrisProfileUrl: CentrisProfileUrl) : MenuEvent()

    /**
     * Is true only for EmptyEvent, the sole object variant, and false for every data-carrying
     * variant.
     */
    fun isEmpty() = this is EmptyEvent
}
