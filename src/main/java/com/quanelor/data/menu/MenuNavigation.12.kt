package com.quanelor.data.menu

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so the serializer can encode which subtype each value is.
 */
@Serializable
sealed class MenuNavigation {
    @Serializable
    data class MatrixIntegration(override val menuItem: MenuItem) : MenuNavigation()

@Serializable
data class Messages(override val menuItem: MenuItem) : MenuNavigation()

@Serializable
data class MessagesConversations(override val menuItem: MenuItem) : MenuNavigation()
}
