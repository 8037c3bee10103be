/*
 * Defines the closed set of navigation requests, grouped by feature area, each carrying the
 * arguments its destination needs plus a clearStack flag that defaults to false. Because every
 * level is sealed, a when over these events can be exhaustive.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.savedsearch.SavedSearch

sealed class NavigationEvent(open val clearStack: Boolean = false) {
    /**
     * Each group overrides clearStack with its own constructor value, so the false implicitly
     * passed to the base constructor is never what callers read.
     */
    sealed class Common(override val clearStack: Boolean = false) : NavigationEvent() {
        object navigateToNoConnectivity : Common()
    }

    sealed class Launcher(override val clearStack: Boolean = false) : NavigationEvent() {
        object navigateToSplashScreen : Launcher(clearStack = true)
        object navigateToProvincePicker : Launcher(clearStack = true)
        data class navigateToBoardPicker(val province: String) : Launcher()
        /**
         * The flag follows isSingleBoard, so navigateToApplicationTypePicker("b1", true) reports
         * clearStack = true, while false keeps the stack.
         */
        data class navigateToApplicationTypePicker(val boardId: String, val isSingleBoard: Boolean) :
            Launcher(clearStack = isSingleBoard)

        data class navigateToTermsAndConditions(val boardId: String) : Launcher()
        object navigateToCreateLeadForm : Launcher(clearStack = true)
        data class navigateToConsumerLoginForm(val boardId: String) : Launcher()

        object navigateToPostLoginSplashScreen : Launcher(clearStack = true)

        data class navigateToAgentOauthLoginForm(val boardId: String) : Launcher()

        data class navigateToAgentNativeLoginForm(val boardId: String) : Launcher()
        object navigateToMainMenu : Launcher(clearStack = true)
        object navigateToUpgradeVersion : Launcher(clearStack = false)
    }

    sealed class Search(override val clearStack: Boolean = false) : NavigationEvent() {
        data class navigateToListings(val listingsId: List<String>) : Search()
    }

    sealed class SavedSearches(override val clearStack: Boolean = false) : NavigationEvent() {
        data class navigateToMapSearch(val selectedSavedSearch: SavedSearch) : SavedSearches()
    }
}
