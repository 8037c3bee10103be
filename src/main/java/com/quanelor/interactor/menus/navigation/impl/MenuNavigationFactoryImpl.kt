/*
 * Turns a menu item into the navigation destination it should open, wrapped in a Response. create
 * switches on the item's key. Most keys map straight to a Success. Favorites first reads the
 * current application config to pick between linked listings and plain favorites. The three
 * external-link keys (follow, help center, privacy policy) first ask canOpenUrlInteractor whether
 * their URL can be opened, and return a Failure with a title and message from string resources if
 * it can't. The other createX methods build destinations that need an extra id, type or URL, and
 * they return them without a Response wrapper.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.data.menu.MenuNavigation.*
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.helpcenter.GetHelpCenterInteractor
import com.quanelor.interactor.menus.navigation.CanOpenUrlInteractor
import com.quanelor.interactor.menus.navigation.InvalidExtenalUrlException
import com.quanelor.interactor.menus.navigation.MenuNavigationFactory
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor

/**
 * The config interactor is queried on every Favorites or Follow request rather than stored, so
 * each create call sees whatever config it returns at that moment.
 */
class MenuNavigationFactoryImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getHelpCenterInteractor: GetHelpCenterInteractor,
    private val getPrivacyPolicyInteractor: GetPrivacyPolicyInteractor,
    private val canOpenUrlInteractor: CanOpenUrlInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : MenuNavigationFactory {
    /**
     * Only the Follow, Help Center and Privacy Policy keys can produce a Failure. Any key not
     * listed falls to the else branch and gets Success(EmptyNavigation()) rather than an error.
     */
    override fun create(
        menuItem: MenuItem
    ): Response<MenuNavigation> {
        return when (menuItem.key) {
            MenuId.HOME_MENU -> Response.Success(HomeMenu(menuItem))
            MenuId.MORE -> Response.Success(More(menuItem))
            MenuId.SETTINGS -> Response.Success(Settings(menuItem))
            MenuId.MAP_SEARCH -> Response.Success(MapSearch(menuItem))
            MenuId.ADVANCED_SEARCH -> Response.Success(AdvancedSearch(menuItem))
            MenuId.SAVED_SEARCH -> Response.Success(SavedSearch(menuItem))
            MenuId.MLS_SEARCH -> Response.Success(MlsSearch(menuItem))
            // This is the only direct mapping that depends on runtime config, so the same
            // Favorites item can lead to different destinations.
            MenuId.FAVORITES -> Response.Success(createFavorites(menuItem))
            MenuId.HOT_SHEET -> Response.Success(Hotsheet(menuItem))
            MenuId.MY_LISTINGS -> Response.Success(MyListings(menuItem))
            MenuId.CONTACT_LEAD -> Response.Success(ContactsLeads(menuItem))
            MenuId.CONTACT -> Response.Success(Contacts(menuItem))
            MenuId.LEAD -> Response.Success(Leads(menuItem))
            MenuId.BRAND_AND_SHARE -> Response.Success(BrandAndShare(menuItem))
            MenuId.FACEBOOK_PUBLISHING_TOOL ->
                Response.Success(
                    FacebookPublishingTool(
                        menuItem
                    )
                )
            MenuId.CALCULATOR -> Response.Success(Calculator(menuItem))
            MenuId.FIND_MEMBERS -> Response.Success(FindMembers(menuItem))
            MenuId.TERMS_CONDITIONS ->
                Response.Success(
                    TermsAndConditions(
                        menuItem
                    )
                )
            MenuId.MATRIX_INTEGRATIONS ->
                Response.Success(
                    MatrixIntegration(
                        menuItem
                    )
                )
            MenuId.GENERAL_SETTINGS -> Response.Success(Preferences(menuItem))
            MenuId.LANGUAGE -> Response.Success(LanguagePicker(menuItem))
            MenuId.SUPPORT -> Response.Success(Support(menuItem))
            MenuId.DISCOVER -> Response.Success(Discover(menuItem))
            // These three branches return the helper's Response as it is, so the caller must
            // handle a Failure carrying InvalidExtenalUrlException.
            MenuId.FOLLOW -> getFollowUsUrl(menuItem)
            MenuId.FEEDBACK -> Response.Success(Feedback(menuItem))
            MenuId.HELP_CENTER -> getHelpCenterUrl(menuItem)
            MenuId.PRIVACY_POLICY -> getPrivacyPolicyUrl(menuItem)
            MenuId.MY_AGENT -> Response.Success(MyAgent(menuItem))
            MenuId.AGENT_SUGGESTIONS -> Response.Success(AgentSuggestions(menuItem))
            MenuId.TIPS_AND_FACTS -> Response.Success(TipsAndFacts(menuItem))
            MenuId.MESSAGES -> Response.Success(Messages(menuItem))
            MenuId.MESSAGES_CONVERSATION -> Response.Success(MessagesConversations(menuItem))
            MenuId.CONSUMER_LOGIN -> Response.Success(SocialLogin(menuItem))
            MenuId.UNLOCK_MORE_FEATURES -> Response.Success(UnlockMoreFeatures(menuItem))
            MenuId.FIND_BROKER -> Response.Success(FindBroker(menuItem))
            MenuId.COMPARABLE_SETTINGS -> Response.Success(ComparablesSettings(menuItem))
            MenuId.PUSH_NOTIF_SETTINGS ->
                Response.Success(
                    PushNotificationsSettings(
                        menuItem
                    )
                )
            MenuId.CREATE_LISTING -> Response.Success(CreateListing(menuItem))
            MenuId.PRIVACY_SETTINGS -> Response.Success(PrivacySettings(menuItem))
            else -> Response.Success(EmptyNavigation())
        }
    }

    /**
     * The ids passed here are forwarded unchanged, with no check, so the caller is responsible for
     * their being valid.
     */
    override fun createLeadInfo(menuItem: MenuItem, leadId: String) = LeadInfo(menuItem, leadId)

    override fun createContactMessages(menuItem: MenuItem, contactId: String) =
        ContactMessages(menuItem, contactId)

    override fun createContactInfo(menuItem: MenuItem, contactId: String) =
        ContactInfo(menuItem, contactId)

    override fun createContactFavorites(menuItem: MenuItem, contactId: String) =
        ContactFavorites(menuItem, contactId)

    override fun createContactPossibilities(menuItem: MenuItem, contactId: String) =
        ContactPossibilities(menuItem, contactId)

    override fun createContactDiscarded(menuItem: MenuItem, contactId: String) =
        ContactDiscarded(menuItem, contactId)

    /**
     * Also used by createFavorites with FavoriteStatusType.FAVORITE when linked listings are
     * enabled.
     */
    override fun createLinkedListings(menuItem: MenuItem, type: FavoriteStatusType) =
        LinkedListings(menuItem, type)

    /**
     * Splits the profile URL object into its raw url.value string and its payload, which the
     * destination holds as separate fields.
     */
    override fun createCentrisProfileUrl(menuItem: MenuItem, centrisProfileUrl: CentrisProfileUrl) =
        CentrisProfile(menuItem, centrisProfileUrl.url.value, centrisProfileUrl.payload)

    private fun createFavorites(menuItem: MenuItem): MenuNavigation {
        // If isLinkedListingsAvailable() is true, for example, the result is
        // LinkedListings(menuItem, FAVORITE). Otherwise it is the plain Favorites(menuItem)
        // screen.
        return if (getCurrentApplicationConfigInteractor.execute().isLinkedListingsAvailable()) {
            createLinkedListings(menuItem, FavoriteStatusType.FAVORITE)
        } else {
            Favorites(menuItem)
        }
    }

    private fun getFollowUsUrl(menuItem: MenuItem): Response<MenuNavigation> {
        // Prefer the native app URL, fall back to the web page URL
        val nativeAppUrl = (getCurrentApplicationConfigInteractor.execute() as? ApplicationConfig.AgentConfig)?.facebookConfig?.URL ?: ""
        val webPageUrl = (getCurrentApplicationConfigInteractor.execute() as? ApplicationConfig.AgentConfig)?.facebookConfig?.webPageURL ?: ""

        // Branches are tried in order, so the web page URL is checked only when the native URL
        // cannot be opened. If neither can be opened, the error Response is returned.
        return when {
            canOpenUrlInteractor.execute(nativeAppUrl) -> Response.Success(FollowUs(menuItem, nativeAppUrl))
            canOpenUrlInteractor.execute(webPageUrl) -> Response.Success(FollowUs(menuItem, webPageUrl))
            else -> getInvalidExternalUrl()
        }
    }

    /**
     * The URL is taken from the help center interactor on each call. It leads to navigation only
     * when canOpenUrlInteractor accepts it.
     */
    private fun getHelpCenterUrl(menuItem: MenuItem): Response<MenuNavigation> {
        val helpCenterUrl = getHelpCenterInteractor.execute().url
        return if (canOpenUrlInteractor.execute(helpCenterUrl)) {
            Response.Success(HelpCenter(menuItem, helpCenterUrl))
        } else {
            getInvalidExternalUrl()
        }
    }

    /**
     * Same pattern as the help center, with the URL taken from the privacy policy interactor.
     */
    private fun getPrivacyPolicyUrl(menuItem: MenuItem): Response<MenuNavigation> {
        val privacyPolicyUrl = getPrivacyPolicyInteractor.execute().url
        return if (canOpenUrlInteractor.execute(privacyPolicyUrl)) {
            Response.Success(PrivacyPolicy(menuItem, privacyPolicyUrl))
        } else {
            getInvalidExternalUrl()
        }
    }

    /**
     * Both strings are looked up by StringId each time a link fails, and they are wrapped as the
     * header and message of the exception inside a Failure.
     */
    private fun getInvalidExternalUrl(): Response<MenuNavigation> {
        val header = getStringResourceInteractor.execute(StringId.ERROR_CANNOT_OPEN_LINK_TITLE)
        val message = getStringResourceInteractor.execute(StringId.ERROR_CANNOT_OPEN_LINK_MESSAGE)
        return Response.Failure(
            InvalidExtenalUrlException(
                header,
                message
            )
        )
    }
}
