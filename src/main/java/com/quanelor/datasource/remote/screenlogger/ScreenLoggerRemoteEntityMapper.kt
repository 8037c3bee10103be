/*
 * Maps each Screen value to a fixed English label used for screen logging. toScreenLabel gives
 * most screens a literal label directly. Result screens that carry a mode go through
 * toListingResultScreenLabel, which puts the label from toSearchResultModeLabel together with a
 * context string. Contact linked listings use toContactLinkedListingsLabel, chosen by favorite
 * status. No state is kept, so the methods can be called in any order and the class can be shared.
 */
package com.quanelor.datasource.remote.screenlogger

import com.quanelor.data.application.screen.Screen
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchResultMode

class ScreenLoggerRemoteEntityMapper {

    /**
     * This is an expression body with no else branch, so it must cover every Screen, and each new
     * screen needs a label here. For example, MapSearchResult with mode MAP becomes "Results [Map
     * View] (Map Search)".
     */
    fun toScreenLabel(screen: Screen) = when (screen) {
        Screen.ApplicationStartup -> "Starting Application"

        Screen.SplashScreen -> "Splash Screen"

        // All three login forms log the same "Login Form" label, so the log cannot tell them
        // apart.
        Screen.AgentNativeLoginForm,
        Screen.AgentOauthLoginForm,
        Screen.ConsumerLoginForm,
        -> "Login Form"

        Screen.LoginInstructions -> "Login Instructions"

        Screen.Terms -> "Terms"

        Screen.ViewTour -> "View Tour"

        Screen.ApplicationTypePicker -> "Application Type Picker"

        Screen.ProvincePicker -> "Province Picker"

        Screen.BoardPicker -> "Board Picker"

        // Agent and consumer home menus likewise share one label.
        Screen.AgentHomeMenu,
        Screen.ConsumerHomeMenu,
        -> "Home Menu"

        Screen.Calculator -> "Calculator"

        Screen.TipsAndFacts -> "Tips and Facts"

        is Screen.MapSearchResult -> toListingResultScreenLabel(screen.mode, "Map Search")
        is Screen.InstaviewResult -> toListingResultScreenLabel(screen.mode, "Instaview")
        is Screen.ComparableResult -> toListingResultScreenLabel(screen.mode, "Comparables")
        is Screen.MyFavoriteResult -> toListingResultScreenLabel(screen.mode, "Favorites")

        // The form logs "Search Form", while its result screen below uses the context "Advanced
        // Search".
        Screen.AdvancedSearchForm -> "Search Form"
        is Screen.AdvancedSearchResult -> toListingResultScreenLabel(screen.mode, "Advanced Search")

        Screen.MlsSearchForm -> "MLS Search Form"
        is Screen.MlsSearchResult -> toListingResultScreenLabel(screen.mode, "MLS Search")

        is Screen.SavedSearchList -> "Saved Searches List"
        is Screen.SavedSearchResult -> toListingResultScreenLabel(screen.mode, "Saved Search")

        is Screen.MatrixSearchList -> "Matrix Searches List"
        is Screen.MatrixSearchResult -> toListingResultScreenLabel(screen.mode, "Matrix Search")

        // The intro, settings and dashboard screens get plain labels. The six result screens below
        // each pass their own context to the shared result format.
        Screen.HotsheetIntro -> "HotSheet Intro"
        Screen.HotsheetSettings -> "HotSheet Settings"
        Screen.HotsheetDashboard -> "HotSheet Dashboard"
        is Screen.HotsheetComingSoonResult -> toListingResultScreenLabel(screen.mode, "HotSheet Coming Soon")
        is Screen.HotsheetActiveResult -> toListingResultScreenLabel(screen.mode, "HotSheet Active")
        is Screen.HotsheetPendingResult -> toListingResultScreenLabel(screen.mode, "HotSheet Pending")
        is Screen.HotsheetClosedResult -> toListingResultScreenLabel(screen.mode, "HotSheet Closed")
        is Screen.HotsheetPriceDropResult -> toListingResultScreenLabel(screen.mode, "HotSheet Price Decreases")
        is Screen.HotsheetPriceIncreaseResult -> toListingResultScreenLabel(screen.mode, "HotSheet Price Increases")

        Screen.ListingDetails -> "Listing Details"
        Screen.ListingPhotos -> "Listing Details Photos"

        Screen.ShowingRequestForm -> "Showing Request Form"
        Screen.ShowingRequestConfirmation -> "Showing Request Confirm"

        Screen.AgentList -> "Agents List"
        Screen.AgentDetails -> "Agent Details"

        Screen.OfficeDetails -> "Office Details"

        Screen.MyAgent -> "My Agent Info"
        is Screen.AgentListings -> toListingResultScreenLabel(screen.mode, "Agent Listings")
        is Screen.MyListings -> toListingResultScreenLabel(screen.mode, "My Listings")

        Screen.ContactList -> "Contacts List"
        Screen.ContactDetails -> "Contact Details"
        Screen.ContactAddForm -> "Add Contact Form"
        Screen.ContactUpdateForm -> "Update Contact Form"
        Screen.ContactImport -> "Import Contacts"
        is Screen.ContactLinkedListings -> toContactLinkedListingsLabel(screen.statusType)
        // This label uses the "B&S" prefix, the same as the brand-and-share screens further down.
        Screen.ContactSendBrandingCode -> "B&S Send Full Branding Code"

        Screen.LeadList -> "Leads List"
        Screen.LeadDetails -> "Lead Details"
        Screen.LeadCreationForm -> "Create Lead Form"

        Screen.ConversationList -> "Conversations List"
        Screen.MessageList -> "Messages List"

        Screen.MoreMenu -> "More"

        Screen.BrandAndShareIntro -> "B&S Intro"
        Screen.BrandAndShareSettings -> "B&S Settings"
        Screen.BrandAndShareSettingsCropImage -> "B&S Settings Crop Photo"
        Screen.BrandAndShareMobileApplicationPreview -> "B&S Preview App Mobile"
        Screen.BrandAndShareEmailPreview -> "B&S Preview Email Layout"
        Screen.BrandAndShareListingLayoutPreview -> "B&S Preview Listing Layout"
        Screen.BrandAndShareCode -> "B&S Share Demi Branding Code"

        // Facebook screens log under a "Social Network" prefix, not the screen name.
        Screen.FacebookConnect -> "Social Network FB Connect"
        Screen.FacebookPages -> "Social Network FB Pages"
        Screen.FacebookPublications -> "Social Network Publications"
        Screen.FacebookBrandAndSharePreview -> "Social Network B&S Preview"
        Screen.FacebookStatus -> "Social Network Status"

        Screen.FlyersNew -> "Flyers New"
        Screen.FlyersSaved -> "Flyers Saved"
        Screen.FlyersEdit -> "Flyers Edit"
        Screen.FlyersTutorial -> "Flyers Tutorial"

        Screen.UpgradeVersion -> "Upgrade Version"
        Screen.ForceUpdate -> "Force Update"

        Screen.SettingsMenu -> "Settings"
        Screen.SettingsNotification -> "Push Notif Settings"
        Screen.SettingsComparable -> "Comparables Settings"
        Screen.SettingsGeneral -> "General Settings"
        Screen.SettingsLanguage -> "Language Settings"
        Screen.SettingsMatrixIntegration -> "Matrix Integration Settings"
        Screen.Support -> "Support"
    }

    /**
     * Puts the view mode in brackets and the screen context in parentheses. For example, STATS
     * with "HotSheet Closed" gives "Results [Stats View] (HotSheet Closed)".
     */
    private fun toListingResultScreenLabel(mode: SearchResultMode, context: String): String {
        val modeLabel = toSearchResultModeLabel(mode)
        return "Results [$modeLabel] ($context)"
    }

    /**
     * There is no else branch, so every SearchResultMode value must appear here before the code
     * compiles.
     */
    private fun toSearchResultModeLabel(mode: SearchResultMode) = when (mode) {
        SearchResultMode.LIST -> "List View"
        SearchResultMode.MAP -> "Map View"
        SearchResultMode.STATS -> "Stats View"
    }

    /**
     * Unlike the other mappings, this one has an else, so any status not listed yields an empty
     * label. For example, REJECTED logs "Favorites[Discarded]", with no "Results" prefix.
     */
    private fun toContactLinkedListingsLabel(statusType: FavoriteStatusType) = when (statusType) {
        FavoriteStatusType.FAVORITE -> "Favorites[Favorites]"
        FavoriteStatusType.POSSIBILITY -> "Favorites[Possibilities]"
        FavoriteStatusType.REJECTED -> "Favorites[Discarded]"
        FavoriteStatusType.SUGGESTED -> "Favorites[Sent Listings]"
        else -> ""
    }
}
