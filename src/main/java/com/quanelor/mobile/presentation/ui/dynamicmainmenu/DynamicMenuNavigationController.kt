/*
 * Turns MenuNavigation events from the dynamic menu into moves on one NavController. Each event
 * type maps to a destination id, sometimes with an argument Bundle or animation options. Menu
 * items carry an isModal flag, which picks an Activity destination or a Fragment destination, or
 * wraps the target for dynamicMenuModalActivity. External links, the feedback email and the
 * Centris profile screen skip the nav graph and start Intents from the controller's context.
 * clearStack and handleBack pop the same back stack that navigate pushes onto.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.data.searchresult.SearchMode
import com.alsavia.R
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.common.extensionfunctions.putFavoriteStatusType
import com.alsavia.ui.common.extensionfunctions.putMenuItem
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.SearchActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsFragment
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.viewtour.ViewTourActivity
import com.alsavia.ui.web.CentrisProfileWebActivity
import com.alsavia.ui.web.CentrisProfileWebFragment

/**
 * The class holds no state besides the NavController, and every navigation and back action goes
 * through it. Its graph must therefore contain the R.id destinations used below for navigate to
 * succeed.
 */
class DynamicMenuNavigationController(private val navController: NavController) {

    /**
     * Several events share a handler. FindMembers and FindBroker both open the agent list, and
     * MessagesConversations and ContactMessages both open the conversation list. Any subtype not
     * matched here, such as EmptyNavigation, falls into the final else and does nothing.
     */
    fun navigate(event: MenuNavigation) {
        when (event) {
            is MenuNavigation.More -> navigateToMoreMenu(event.menuItem)
            is MenuNavigation.LinkedListings -> navigateToLinkedListings(event.menuItem, event.favoriteStatusType)
            is MenuNavigation.Calculator -> navigateToCalculator(event.menuItem.isModal)
            is MenuNavigation.FindMembers -> navigateToAgentList(event.menuItem)
            is MenuNavigation.CreateListing -> navController.navigate(R.id.createListingActivity)
            is MenuNavigation.CentrisProfile -> navigateToCentrisProfileWebView(event.menuItem, event.url, event.payload)
            is MenuNavigation.HomeMenu -> navigateToHomeMenu(event.menuItem)
            is MenuNavigation.Settings -> navigateToSettingsMenu(event.menuItem)
            is MenuNavigation.MapSearch -> navigateToSearchResult(event.menuItem.isModal, SearchMode.MAP)
            is MenuNavigation.AdvancedSearch -> navigateToAdvancedSearch()
            is MenuNavigation.SavedSearch -> navController.navigate(R.id.savedSearchActivity)
            is MenuNavigation.Favorites -> navigateToSearchResult(event.menuItem.isModal, SearchMode.FAVORITES)
            is MenuNavigation.Hotsheet -> navController.navigate(R.id.hotsheetActivity)
            is MenuNavigation.MyListings -> navigateToSearchResult(event.menuItem.isModal, SearchMode.MY_LISTINGS)
            is MenuNavigation.ContactsLeads -> navController.navigate(R.id.contactsMainContainerFragment)
            is MenuNavigation.BrandAndShare -> navController.navigate(R.id.brandingViewTourActivity, null, getSlideInFromBottomNavOptions())
            is MenuNavigation.FacebookPublishingTool -> navController.navigate(R.id.socialNetworkViewTourActivity, null, getSlideInFromBottomNavOptions())
            is MenuNavigation.TermsAndConditions -> navController.navigate(R.id.termsAndConditionsFragment)
            is MenuNavigation.MatrixIntegration -> navController.navigate(R.id.syncConfigFragment)
            is MenuNavigation.LanguagePicker -> navController.navigate(R.id.applicationLanguagePickerDialog)
            is MenuNavigation.Support -> navController.navigate(R.id.supportFragment)
            is MenuNavigation.Discover ->  navigateToViewTour()
            // external url
            is MenuNavigation.FollowUs -> navigateToExternalUrl(event.url)
            is MenuNavigation.Feedback -> navController.context.startActivity(IntentUtil.getSupportComposeEmailIntent())
            is MenuNavigation.HelpCenter -> navigateToExternalUrl(event.url)
            is MenuNavigation.PrivacyPolicy -> navigateToExternalUrl(event.url)
            is MenuNavigation.MyAgent -> navController.navigate(R.id.agentInfoFragment)
            is MenuNavigation.TipsAndFacts -> navController.navigate(R.id.tipsActivity)
            is MenuNavigation.Messages -> navController.navigate(R.id.messageListFragment)
            is MenuNavigation.MessagesConversations -> navController.navigate(R.id.messageConversationListFragment)
            is MenuNavigation.ContactMessages -> navController.navigate(R.id.messageConversationListFragment)
            is MenuNavigation.SocialLogin -> navController.navigate(R.id.singleSingOnActivity)
            is MenuNavigation.UnlockMoreFeatures -> navController.navigate(R.id.createLeadActivity)
            is MenuNavigation.FindBroker -> navigateToAgentList(event.menuItem)
            is MenuNavigation.Preferences -> navController.navigate(R.id.preferencesFragment)
            is MenuNavigation.ComparablesSettings -> navController.navigate(R.id.comparablesFragment)
            is MenuNavigation.PushNotificationsSettings -> navController.navigate(R.id.pushConfigFragment)
            is MenuNavigation.MlsSearch -> navigateToMlsSearch(event.menuItem)
            else -> {}
        }
    }

    fun clearStack() {
        // popBackStack returns false once nothing more can be popped, which ends the loop. On a
        // stack that is already empty, the loop body never runs.
        while (navController.popBackStack()) {
            // Pop all the destination
        }
    }

    fun handleBack(): Boolean {
        // A false result lets the caller fall back to its own back handling.
        return navController.popBackStack()
    }

    /**
     * The home, more and settings handlers differ only in destination id. Each one passes the
     * selected MenuItem under the key menu_item.
     */
    private fun navigateToHomeMenu(menuItem: MenuItem) {
        val args = Bundle().apply {
            putMenuItem("menu_item", menuItem)
        }
        navController.navigate(R.id.homeFragment, args)
    }

    private fun navigateToMoreMenu(menuItem: MenuItem) {
        val args = Bundle().apply {
            putMenuItem("menu_item", menuItem)
        }
        navController.navigate(R.id.moreFragment, args)
    }

    private fun navigateToSettingsMenu(menuItem: MenuItem) {
        val args = Bundle().apply {
            putMenuItem("menu_item", menuItem)
        }
        navController.navigate(R.id.settingsFragment, args)
    }

    /**
     * The argument key depends on the destination: the Activity's key is used when modal and the
     * Fragment's key otherwise. For example, Favorites with isModal false puts
     * SearchMode.FAVORITES under SearchResultsFragment's SEARCH_MODE key and opens
     * searchResultsFragment.
     */
    private fun navigateToSearchResult(modal: Boolean, searchMode: SearchMode) {
        val args = Bundle()
        if (modal) {
            args.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, searchMode)
            navController.navigate(R.id.searchResultsActivity, args)
        } else {
            args.putSearchMode(SearchResultsFragment.ArgumentKey.SEARCH_MODE.key, searchMode)
            navController.navigate(R.id.searchResultsFragment, args)
        }
    }

    /**
     * Advanced search opens the search Activity regardless of the menu item's modal flag.
     */
    private fun navigateToAdvancedSearch() {
        val args = Bundle()
        args.putSearchMode(SearchActivity.IntentKey.SEARCHMODE.key, SearchMode.ADVANCED)
        navController.navigate(R.id.searchActivity, args)
    }

    /**
     * No arguments are passed; the modal flag alone chooses between the Activity and the Fragment
     * destination.
     */
    private fun navigateToCalculator(modal: Boolean) {
        if (modal) {
            navController.navigate(R.id.calculatorActivity)
        } else {
            navController.navigate(R.id.calculatorFragment)
        }
    }

    /**
     * The menu item's title becomes the agent list title. The modal flag is resolved by the
     * private navigate overload, not by picking an Activity destination.
     */
    private fun navigateToAgentList(menuItem: MenuItem) {
        val agentListArgs = bundleOf("agent_list_title" to menuItem.title)
        navigate(R.id.agentMainFragment, agentListArgs, menuItem.isModal)
    }

    private fun navigateToViewTour() {
        val args = Bundle().apply {
            putSerializable(ViewTourActivity.IntentKey.VIEWMODE.key, ViewTourActivity.ViewMode.FROM_SETTING)
        }
        navController.navigate(R.id.viewTourActivity, args)
    }

    /**
     * Null or blank urls are ignored. Any exception from startActivity, for instance when no app
     * can handle the view intent, is caught and dropped, so the tap does nothing.
     */
    private fun navigateToExternalUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            try {
                navController.context.startActivity(intent)
            } catch (e: Exception) {
                // Left empty
            }
        }
    }

    /**
     * Passes the favorite status filter and uses the menu item's title as the action bar title.
     */
    private fun navigateToLinkedListings(menuItem: MenuItem, type: FavoriteStatusType) {
        val args = Bundle().apply {
            putFavoriteStatusType(LinkedListingActivity.IntentKey.FAVORITES_STATUS.key, type)
            putString(LinkedListingActivity.IntentKey.ACTIONBAR_TITLE.key, menuItem.title)
        }
        navController.navigate(R.id.linkedListingActivity, args)
    }

    private fun navigateToMlsSearch(menuItem: MenuItem) {
        navController.navigate(R.id.mlsSearchActivity, bundleOf("mls_search_toolbar_title" to menuItem.title))
    }

    /**
     * This screen starts outside the nav graph with startActivityForResult, so the hosting
     * Activity gets the result under REFRESH_MORE_MENU_REQUEST_CODE. A null url or payload is
     * stored as a null extra.
     */
    private fun navigateToCentrisProfileWebView(menuItem: MenuItem, url: String?, payload: String?) {
        val extras = Bundle().apply {
            putString("TITLE", menuItem.title)
            putString("URL", url)
            putString("PAYLOAD", payload)
        }
        // The NavController's context must be an Activity, because any other context makes this
        // cast throw ClassCastException.
        val activity = navController.context as Activity
        val intent = Intent(navController.context, CentrisProfileWebActivity::class.java)
        intent.putExtras(extras)
        activity.startActivityForResult(intent, CentrisProfileWebFragment.REFRESH_MORE_MENU_REQUEST_CODE)
    }

    /**
     * This working either as Activity or Fragment via modal flag
     */
    private fun navigate(navigationResId: Int, bundle: Bundle, isModal: Boolean) {
        if (isModal) {
            navigateToModalScreen(navigationResId, bundle)
        } else {
            navController.navigate(navigationResId, bundle)
        }
    }

    private fun navigateToModalScreen(navigationResId: Int, bundle: Bundle) {
        // Nests the real destination and its arguments in one Bundle for dynamicMenuModalActivity.
        // For example, FindMembers with isModal true yields navigation_res_id =
        // R.id.agentMainFragment and navigation_args holding agent_list_title.
        val args = bundleOf("navigation_res_id" to navigationResId, "navigation_args" to bundle)
        navController.navigate(R.id.dynamicMenuModalActivity, args)
    }

    /**
     * A new options object is built on each call. The new screen slides in from the bottom while
     * the current one plays the stay animation; pop animations are left unset.
     */
    private fun getSlideInFromBottomNavOptions() = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_from_bottom)
        .setExitAnim(R.anim.stay)
        .build()
}
