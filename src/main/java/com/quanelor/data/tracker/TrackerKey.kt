/*
 * Lists the string keys for tracked app events, from listing actions to permissions, searches, web
 * service calls and the store review flow.
 */
package com.quanelor.data.tracker

import kotlinx.serialization.Serializable

/**
 * Serialization writes the constant's name, such as LISTING_SUMMARY, and not its key string.
 */
@Serializable
enum class TrackerKey(val key: String) { // KEEP CLASS ENUM!!
    LISTING_SUMMARY("listing_summary"),
    LISTING_DETAILS("listing_details"),
    LISTING_DETAILS_TAB("listing_tab"),
    LISTING_PHOTO("listing_photo"),
    LISTING_ADD_FAVORITE("listing_add_to_favorite"),
    LISTING_LINK_TO_CONTACT("listing_link_to_contact"),
    LISTING_SHARE("listing_share"),
    LISTING_PRINT("listing_print"),
    CLEAR_MAP_SEARCH_FILTER_POPUP("clear_filters_popup"),
    SYSTEM_PERMISSION("system_permissions"),
    LISTING_TOOLBAR_TYPE("listing_toolbar_type"),
    SEARCH_TYPE("search_type"),
    WEB_SERVICE_CALLS("webservice_calls"),
    STORE_REVIEW_FLOW("store_review_flow"),
    /**
     * EMPTY is the only constant whose key string is blank.
     */
    EMPTY("")
}
