/*
 * Names every destination the app can show as one closed set of Screen subtypes. Most screens are
 * singleton objects with no data. A few are data classes that carry the parameter picking their
 * content, either a FavoriteStatusType or a SearchResultMode. All listing result screens share the
 * nested ListingResultScreen parent, so code can test for that parent and read searchResultMode
 * without knowing which result screen it holds.
 */
package com.quanelor.data.application.screen

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchResultMode

/**
 * Because Screen is sealed, the compiler knows every subtype, so a when expression over Screen
 * used as a value must cover each one or have an else branch. Adding a screen here forces those
 * expressions to be updated.
 */
sealed class Screen {
    // agent
    object AgentList : Screen()
    object AgentHomeMenu : Screen()
    object AgentDetails : Screen()
    object AgentNativeLoginForm : Screen()
    object AgentOauthLoginForm : Screen()

    // consumer
    object ConsumerHomeMenu : Screen()
    object ConsumerLoginForm : Screen()
    object MyAgent : Screen()

    // application
    object ApplicationStartup : Screen()
    object ApplicationTypePicker : Screen()
    object ForceUpdate : Screen()
    object UpgradeVersion : Screen()

    // splash screen
    object SplashScreen : Screen()

    // facebook connect
    object FacebookConnect : Screen()
    object FacebookPages : Screen()
    object FacebookBrandAndSharePreview : Screen()
    object FacebookStatus : Screen()
    object FacebookPublications : Screen()

    object Calculator : Screen()

    // listing
    object ListingDetails : Screen()
    object ListingPhotos : Screen()
    object ViewTour : Screen()

    // settings
    object SettingsMenu : Screen()
    object SettingsGeneral : Screen()
    object SettingsLanguage : Screen()
    object SettingsNotification : Screen()
    object SettingsMatrixIntegration : Screen()
    object SettingsComparable : Screen() // comparable

    // contacts
    object ContactList : Screen()
    object ContactImport : Screen()
    object ContactAddForm : Screen()
    object ContactDetails : Screen()
    object ContactUpdateForm : Screen()
    /**
     * As a data class, two instances are equal only when their statusType matches, so this screen
     * opened with different status types counts as two distinct screens.
     */
    data class ContactLinkedListings(val statusType: FavoriteStatusType) : Screen()
    object ContactSendBrandingCode : Screen()

    // messages
    object MessageList : Screen()
    object ConversationList : Screen()

    // more
    object MoreMenu : Screen()
    object Terms : Screen()
    object LoginInstructions : Screen()
    object Support : Screen()
    object BoardPicker : Screen()
    object ProvincePicker : Screen()
    object TipsAndFacts : Screen()

    // brand and share
    object BrandAndShareCode : Screen()
    object BrandAndShareEmailPreview : Screen()
    object BrandAndShareIntro : Screen()
    object BrandAndShareListingLayoutPreview : Screen()
    object BrandAndShareMobileApplicationPreview : Screen()
    object BrandAndShareSettings : Screen()
    object BrandAndShareSettingsCropImage : Screen()

    // search forms
    object MlsSearchForm : Screen()
    object AdvancedSearchForm : Screen()
    object MatrixSearchList : Screen()

    // search result
    sealed class ListingResultScreen(val searchResultMode: SearchResultMode) : Screen()
    /**
     * Unlike its neighbours, this is a plain object with no SearchResultMode, so a check for
     * ListingResultScreen does not match it.
     */
    object LeadDetails : Screen()

    // lead
    object LeadList : Screen()
    object LeadCreationForm : Screen()

    // showing request
    object ShowingRequestForm : Screen()
    object ShowingRequestConfirmation : Screen()
    object OfficeDetails : Screen()

    // saved search
    object SavedSearchList : Screen()

    // hotsheet
    object HotsheetIntro : Screen()
    object HotsheetDashboard : Screen()
    object HotsheetSettings : Screen()

    // flyers
    object FlyersTutorial : Screen()
    object FlyersNew : Screen()
    object FlyersSaved : Screen()
    object FlyersEdit : Screen()

    // screen with result
    data class MlsSearchResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class SavedSearchResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class AgentListings(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class MyListings(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class MyFavoriteResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class MapSearchResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class AdvancedSearchResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class InstaviewResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetActiveResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetPendingResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetClosedResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetPriceIncreaseResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetPriceDropResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class HotsheetComingSoonResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class ComparableResult(val mode: SearchResultMode) : ListingResultScreen(mode)
    data class MatrixSearchResult(val mode: SearchResultMode) : ListingResultScreen(mode)
}
