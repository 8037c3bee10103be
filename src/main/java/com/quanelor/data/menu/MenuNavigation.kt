/*
 * Defines the closed, serializable set of screens a menu entry can open. Each destination carries
 * the MenuItem that led to it, and some also carry an id, a URL, a payload or a flag. Callers
 * branch on the concrete subtype. The helper predicates sort destinations into messaging, code
 * login and empty cases. NavigationUrl groups the destinations that also expose a url, so code can
 * read it without knowing which one it holds.
 */
package com.quanelor.data.menu

import com.quanelor.data.listing.favorite.FavoriteStatusType

import kotlinx.serialization.Serializable

@Serializable
sealed class MenuNavigation {
    /**
     * Every destination must supply this value; several subclasses default it to a fresh
     * MenuItem() so they can be built without one.
     */
    abstract val menuItem: MenuItem

    /**
     * Exactly three subtypes count as messaging, including the contact-scoped ContactMessages; a
     * new messaging destination returns false here unless it is added to this branch.
     */
    fun isMessageNavigation(): Boolean {
        return when (this) {
            is Messages,is MessagesConversations, is ContactMessages -> true

            else -> false
        }
    }

    /**
     * Only CodeLogin matches; every other destination returns false.
     */
    fun isGotoAgentCode(): Boolean {
        return when (this) {
            is CodeLogin -> true
            else -> false
        }
    }

    /**
     * Emptiness depends only on the type, so an EmptyNavigation counts as empty whatever MenuItem
     * it holds, and isNotEmpty is its exact negation.
     */
    fun isEmpty(): Boolean {
        return when (this) {
            is EmptyNavigation -> true
            else -> false
        }
    }

    fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * Four subtypes extend this: CentrisProfile, FollowUs, HelpCenter and PrivacyPolicy; checking
     * "is NavigationUrl" gives access to url for all of them.
     */
    sealed class NavigationUrl : MenuNavigation() {
        abstract val url: String
    }

    @Serializable
    data class AdvancedSearch(override val menuItem:MenuItem) : MenuNavigation()

    @Serializable
    data class AgentSuggestions(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class BrandAndShare(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class Calculator(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * Because menuItem has a default but comes first, a caller must name url and payload to omit
     * it, for example CentrisProfile(url = u, payload = p).
     */
    @Serializable
    data class CentrisProfile(
        override val menuItem: MenuItem = MenuItem(),
        override val url: String,
        val payload: String,
    ) : NavigationUrl()

    @Serializable
    data class ClientAutoPosts(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class CodeLogin(
        override val menuItem: MenuItem = MenuItem()
    ) : MenuNavigation()

    @Serializable
    data class ComparablesSettings(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    /**
     * ContactDiscarded, ContactFavorites, ContactInfo, ContactPossibilities and ContactMessages
     * each identify their contact through a contactId string.
     */
    @Serializable
    data class ContactDiscarded(
        override val menuItem: MenuItem,
        val contactId: String
    ) : MenuNavigation()

    // Contact-specific screens
    @Serializable
    data class ContactFavorites(override val menuItem: MenuItem, val contactId: String) : MenuNavigation()

    @Serializable
    data class ContactInfo(override val menuItem: MenuItem, val contactId: String) : MenuNavigation()

    @Serializable
    data class Contacts(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class ContactPossibilities(
        override val menuItem: MenuItem,
        val contactId: String,
    ) : MenuNavigation()

    @Serializable
    data class ContactMessages(
        override val menuItem: MenuItem,
        val contactId: String,
    ) : MenuNavigation()

    @Serializable
    data class ContactsLeads(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class CreateListing(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * Unlike most subtypes, menuItem is the second parameter here, so a positional call must pass
     * navigateTo first.
     */
    @Serializable
    data class CustomNavigation(val navigateTo: String, override val menuItem:MenuItem) : MenuNavigation()

    @Serializable
    data class Discover(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * The default lets callers write EmptyNavigation() as a no-op destination that isEmpty reports
     * as empty.
     */
    @Serializable
    data class EmptyNavigation(override val menuItem: MenuItem = MenuItem()) : MenuNavigation()

    @Serializable
    data class FacebookPublishingTool(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Favorites(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Feedback(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class FindBroker(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class FindMembers(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class FollowUs(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()

    @Serializable
    data class HelpCenter(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()

    @Serializable
    data class HomeMenu(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class Hotsheet(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class LanguagePicker(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * LeadInfo keys its screen by leadId rather than contactId.
     */
    @Serializable
    data class LeadInfo(override val menuItem: MenuItem, val leadId: String) : MenuNavigation()

    @Serializable
    data class Leads(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * When the encoded form lacks favoriteStatusType, kotlinx.serialization decodes it as
     * FAVORITE. With the default encodeDefaults setting, a FAVORITE value is also left out when
     * encoding.
     */
    @Serializable
    data class LinkedListings(
        override val menuItem: MenuItem,
        val favoriteStatusType: FavoriteStatusType = FavoriteStatusType.FAVORITE
    ) : MenuNavigation()

    @Serializable
    data class MapSearch(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MatrixIntegration(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class Messages(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MessagesConversations(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MlsSearch(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class More(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MyAgent(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class MyListings(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class OpenSourceCredits(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class AppVersion(override val menuItem: MenuItem) : MenuNavigation()

    /**
     * Only showCelebrationDialog is a constructor property, so it alone takes part in
     * serialization, equals and hashCode. Two PaymentMethod(false) values are therefore equal.
     */
    @Serializable
    data class PaymentMethod(val showCelebrationDialog: Boolean = false) : MenuNavigation() {
        // This getter has no backing field, so it is never serialized, and each read builds a new
        // MenuItem().
        override val menuItem: MenuItem
            get() = MenuItem()
    }

    @Serializable
    data class Preferences(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class PrivacyPolicy(
        override val menuItem: MenuItem,
        override val url: String
    ) : NavigationUrl()

    @Serializable
    data class PrivacySettings(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class ProfileResponses(override val menuItem:MenuItem): MenuNavigation()

    @Serializable
    data class PushNotificationsSettings(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class SavedSearch(
        override val menuItem: MenuItem,
    ) : MenuNavigation()

    @Serializable
    data class Settings(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class SocialLogin(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class Support(
        override val menuItem: MenuItem
    ) : MenuNavigation()

    @Serializable
    data class TermsAndConditions(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class TermsAndSymbols(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class TipsAndFacts(override val menuItem: MenuItem) : MenuNavigation()

    @Serializable
    data class UnlockMoreFeatures(override val menuItem: MenuItem) : MenuNavigation()
}
