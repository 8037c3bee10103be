package com.quanelor.data.menu

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {
    abstract val menuItem: MenuItem

    /**
     * True only for the three message destinations; every other subclass, including
     * CustomNavigation, gives false.
     */
    fun isMessageNavigation(): Boolean {
        return when (this) {
            is Messages,is MessagesConversations, is ContactMessages -> true

            else -> false
        }
    }

    fun isGotoAgentCode(): Boolean {
        return when (this) {
            is CodeLogin -> true
            else -> false
        }
    }

    /**
     * Only EmptyNavigation counts as empty, whatever its menuItem holds.
     */
    fun isEmpty(): Boolean {
        return when (this) {
            is EmptyNavigation -> true
            else -> false
        }
    }

    @Serializable
    data class AdvancedSearch(override val menuItem:MenuItem) : MenuNavigation()

    @Serializable
    data class AgentSuggestions(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class BrandAndShare(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class ClientAutoPosts(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class CustomNavigation(val navigateTo: String, override val menuItem:MenuItem) : MenuNavigation()

    @Serializable
    data class PaymentMethod(val showCelebrationDialog: Boolean = false) : MenuNavigation() {
        /**
         * Getter with no backing field, so serialization and equals leave it out, and each read
         * builds a fresh default MenuItem.
         */
        override val menuItem: MenuItem
            get() = MenuItem()
    }

    @Serializable
    data class ProfileResponses(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class EmptyNavigation(override val menuItem:MenuItem) : MenuNavigation()
}
