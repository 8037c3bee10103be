/*
 * Turns a notification into a deep link navigation stack, ordered from the first screen to the
 * deepest one. Each stack starts with the navigations for the menu items that
 * getMenuStackInteractor returns for that notification, converted through menuNavigationFactory.
 * The factory then appends the screens that belong to that notification type. A step built with
 * the general create is appended only when it yields Response.Success. A step built with a typed
 * creator is always appended. LeadAccepted and EmptyNotification both yield a DeepLinkNavigation
 * built with no arguments.
 */
package com.quanelor.interactor.menus.navigation.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.menu.MenuId
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation
import com.quanelor.data.notification.AgentNotificationMessage
import com.quanelor.data.notification.ConsumerNotificationMessage
import com.quanelor.data.notification.NotificationMessage
import com.quanelor.interactor.menus.GetMenuStackInteractor
import com.quanelor.interactor.menus.navigation.DeepLinkNavigationFactory
import com.quanelor.interactor.menus.navigation.MenuNavigationFactory

class DeepLinkNavigationFactoryImpl(
    private val getMenuStackInteractor: GetMenuStackInteractor,
    private val menuNavigationFactory: MenuNavigationFactory
) : DeepLinkNavigationFactory {

    override fun create(notification: NotificationMessage): DeepLinkNavigation {
        // This when has no else branch and its value is returned, so the compiler requires every
        // notification subtype to be matched here.
        return when (notification) {
            // Agent Notifications
            is AgentNotificationMessage.NewLead -> createNewLeadStack(notification)
            is AgentNotificationMessage.ContactMessages -> createContactMessagesStack(notification)
            is AgentNotificationMessage.ContactFavorites -> createContactFavoritesStack(notification)
            is AgentNotificationMessage.ContactPossibilities -> createContactPossibilitiesStack(notification)
            is AgentNotificationMessage.ContactDiscarded -> createContactDiscardedStack(notification)
            // Consumer Notifications
            is ConsumerNotificationMessage.AgentMessages -> DeepLinkNavigation(getKnownMenuNavigation(notification))
            is ConsumerNotificationMessage.AgentSuggestions -> createAgentSuggestionsStack(notification)
            is ConsumerNotificationMessage.AgentFavorites -> createLinkedListingsStack(notification, FavoriteStatusType.FAVORITE)
            is ConsumerNotificationMessage.AgentPossibilities -> createLinkedListingsStack(notification, FavoriteStatusType.POSSIBILITY)
            is ConsumerNotificationMessage.AgentDiscarded -> createLinkedListingsStack(notification, FavoriteStatusType.REJECTED)
            is ConsumerNotificationMessage.LeadAccepted -> DeepLinkNavigation()
            // Others
            is NotificationMessage.EmptyNotification -> DeepLinkNavigation()
        }
    }

    /**
     * For a known stack [A, B], this yields [A, B, lead list if create succeeds, lead info for
     * leadId]. Only the lead list step can be missing.
     */
    private fun createNewLeadStack(notificationMessage: AgentNotificationMessage.NewLead): DeepLinkNavigation {
        // toMutableList gives a new list, so appending here leaves the list from
        // getKnownMenuNavigation untouched.
        val navigationStack = getKnownMenuNavigation(notificationMessage).toMutableList()
        (menuNavigationFactory.create(MenuItem(MenuId.LEAD)) as? Response.Success)
            ?.let { navigationStack.add(it.value) }
        navigationStack.add(menuNavigationFactory.createLeadInfo(MenuItem(MenuId.LEAD_INFO), notificationMessage.leadId))
        return DeepLinkNavigation(navigationStack)
    }

    /**
     * Unlike the other contact notifications, this one skips the contact and contact info screens
     * and puts the messages screen right after the known stack.
     */
    private fun createContactMessagesStack(notificationMessage: AgentNotificationMessage.ContactMessages): DeepLinkNavigation {
        val navigationStack = getKnownMenuNavigation(notificationMessage).toMutableList()
        navigationStack.add(menuNavigationFactory.createContactMessages(MenuItem(MenuId.CONTACT_MESSAGES), notificationMessage.contactId))
        return DeepLinkNavigation(navigationStack)
    }

    /**
     * Favorites, possibilities and discarded all reuse createContactInfoStack as a prefix and
     * differ only in the last screen they append.
     */
    private fun createContactFavoritesStack(notificationMessage: AgentNotificationMessage.ContactFavorites): DeepLinkNavigation {
        val navigationStack = createContactInfoStack(notificationMessage, notificationMessage.contactId).toMutableList()
        navigationStack.add(menuNavigationFactory.createContactFavorites(MenuItem(MenuId.CONTACT_FAVORITES), notificationMessage.contactId))
        return DeepLinkNavigation(navigationStack)
    }

    private fun createContactPossibilitiesStack(notificationMessage: AgentNotificationMessage.ContactPossibilities): DeepLinkNavigation {
        val navigationStack = createContactInfoStack(notificationMessage, notificationMessage.contactId).toMutableList()
        navigationStack.add(menuNavigationFactory.createContactPossibilities(MenuItem(MenuId.CONTACT_POSSIBILITIES), notificationMessage.contactId))
        return DeepLinkNavigation(navigationStack)
    }

    private fun createContactDiscardedStack(notificationMessage: AgentNotificationMessage.ContactDiscarded): DeepLinkNavigation {
        val navigationStack = createContactInfoStack(notificationMessage, notificationMessage.contactId).toMutableList()
        navigationStack.add(menuNavigationFactory.createContactDiscarded(MenuItem(MenuId.CONTACT_DISCARDED), notificationMessage.contactId))
        return DeepLinkNavigation(navigationStack)
    }

    /**
     * This returns a plain list rather than a DeepLinkNavigation so that callers can append their
     * own last screen. For a known stack [A], the result is [A, contact if create succeeds,
     * contact info for contactId].
     */
    private fun createContactInfoStack(notificationMessage: NotificationMessage, contactId: String): List<MenuNavigation> {
        val navigationStack = getKnownMenuNavigation(notificationMessage).toMutableList()
        (menuNavigationFactory.create(MenuItem(MenuId.CONTACT)) as? Response.Success)
            ?.let { navigationStack.add(it.value) }
        navigationStack.add(menuNavigationFactory.createContactInfo(MenuItem(MenuId.CONTACT_INFO), contactId))
        return navigationStack
    }

    /**
     * mapNotNull drops every menu item whose create is not Success, so the result can be shorter
     * than the menu stack. An empty menu stack gives an empty list.
     */
    private fun getKnownMenuNavigation(notificationMessage: NotificationMessage): List<MenuNavigation> {
        return getMenuStackInteractor.getMenuStack(notificationMessage)
            .mapNotNull { menuItem -> (menuNavigationFactory.create(menuItem) as? Response.Success)?.value }
    }

    /**
     * Only one optional step is appended, so if creating AGENT_SUGGESTIONS fails, the result holds
     * just the known stack.
     */
    private fun createAgentSuggestionsStack(notificationMessage: NotificationMessage): DeepLinkNavigation {
        val navigationStack = getKnownMenuNavigation(notificationMessage).toMutableList()
        (menuNavigationFactory.create(MenuItem(MenuId.AGENT_SUGGESTIONS)) as? Response.Success)
            ?.let { navigationStack.add(it.value) }
        return DeepLinkNavigation(navigationStack)
    }

    /**
     * The caller picks the type: FAVORITE for AgentFavorites, POSSIBILITY for AgentPossibilities
     * and REJECTED for AgentDiscarded. The LINKED_LISTINGS screen is always appended, since it
     * comes from a typed creator.
     */
    private fun createLinkedListingsStack(
        notificationMessage: NotificationMessage,
        type: FavoriteStatusType
    ): DeepLinkNavigation {
        val navigationStack = getKnownMenuNavigation(notificationMessage).toMutableList()
        navigationStack.add(menuNavigationFactory.createLinkedListings(MenuItem(MenuId.LINKED_LISTINGS), type))
        return DeepLinkNavigation(navigationStack)
    }

}
