/*
 * Declares how menu items become navigation targets. A general create wraps its result in a
 * Response, so it may not succeed. The typed creators pair the item with a URL, contact id, lead
 * id or favorite status and return a specific MenuNavigation subtype directly.
 * DeepLinkNavigationFactoryImpl mixes both kinds when it builds a stack.
 */
package com.quanelor.interactor.menus.navigation

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.MenuItem
import com.quanelor.data.menu.MenuNavigation

interface MenuNavigationFactory {

    /**
     * Callers in DeepLinkNavigationFactoryImpl keep only a Response.Success from this method and
     * skip any other outcome without reporting it.
     */
    fun create(menuItem: MenuItem): Response<MenuNavigation>

    fun createCentrisProfileUrl(menuItem: MenuItem, centrisProfileUrl: CentrisProfileUrl): MenuNavigation.CentrisProfile

    fun createContactInfo(menuItem: MenuItem, contactId: String): MenuNavigation.ContactInfo

    fun createContactMessages(menuItem: MenuItem, contactId: String): MenuNavigation.ContactMessages

    fun createContactFavorites(menuItem: MenuItem, contactId: String): MenuNavigation.ContactFavorites

    fun createContactPossibilities(menuItem: MenuItem, contactId: String): MenuNavigation.ContactPossibilities

    fun createContactDiscarded(menuItem: MenuItem, contactId: String): MenuNavigation.ContactDiscarded

    fun createLinkedListings(menuItem: MenuItem, type: FavoriteStatusType): MenuNavigation.LinkedListings

    fun createLeadInfo(menuItem: MenuItem, leadId: String): MenuNavigation.LeadInfo

}
