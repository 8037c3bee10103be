package com.quanelor.data.menu

import kotlinx.serialization.Serializable

// Each variant holds a menu item and exposes it through the menuItem property.
@Serializable
sealed class MenuNavigation {

    /**
     * Each variant overrides this in its constructor, so the item is serialized.
     */
    abstract val menuItem: MenuItem

    @Serializable
    data class PrivacyPolicy(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class TermsAndConditions(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class OpenSourceCredits(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class AppVersion(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class TermsAndSymbols(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class UnlockMoreFeatures(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class TipsAndFacts(override val menuItem: MenuItem) : MenuNavigation()
}
