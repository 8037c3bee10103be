package com.quanelor.data.menu

import kotlinx.serialization.Serializable

/**
 * Serialization records each subclass's qualified name, so renaming or moving a subclass breaks
 * previously encoded values.
 */
@Serializable
sealed class MenuNavigation {

    abstract val menuItem: MenuItem

    @Serializable
    data class PrivacySettings(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class PushNotificationsSettings(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class SavedSearch(
        override val menuItem: MenuItem,
    ) : MenuNavigation()
}
