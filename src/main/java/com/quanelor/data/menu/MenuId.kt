/*
 * Enumerates the identifiers for the menu's destinations and actions, from searches, listings and
 * contacts to settings, messaging and logout, as one serializable closed set.
 */
package com.quanelor.data.menu

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each constant by its name, so renaming a constant changes the
 * stored or sent value, while reordering constants does not.
 */
@Serializable
enum class MenuId {
    HOME_MENU,
    MAP_SEARCH,
    ADVANCED_SEARCH,
    SAVED_SEARCH,
    MLS_SEARCH,
    FAVORITES,
    LINKED_LISTINGS,
    INSTAVIEW,
    HOT_SHEET,
    MY_LISTINGS,
    CONTACT_LEAD,
    CONTACT,
    CONTACT_INFO,
    CONTACT_FAVORITES,
    CONTACT_POSSIBILITIES,
    CONTACT_DISCARDED,
    LEAD,
    LEAD_INFO,
    MORE,
    BRAND_AND_SHARE,
    CALCULATOR,
    SETTINGS,
    GENERAL_SETTINGS,
    COMPARABLE_SETTINGS,
    PUSH_NOTIF_SETTINGS,
    SUPPORT,
    FOLLOW,
    MATRIX_INTEGRATIONS,
    FIND_MEMBERS,
    FACEBOOK_PUBLISHING_TOOL,
    DISCOVER,
    FEEDBACK,
    HELP_CENTER,
    PRIVACY_POLICY,
    LOGOUT,
    TERMS_CONDITIONS,
    MY_AGENT,
    AGENT_SUGGESTIONS,
    RESET_AGENT_CODE,
    ENTER_AGENT_CODE,
    UNLOCK_MORE_FEATURES,
    TIPS_AND_FACTS,
    CONSUMER_LOGIN,
    MESSAGES,
    CONTACT_MESSAGES,
    MESSAGES_CONVERSATION,
    FIND_BROKER,
    LANGUAGE,
    CREATE_LISTING,
    MY_PROFILE,
    PRIVACY_SETTINGS,
    UNKNOWN;
}
