/*
 * Plain enum constants with no fields or methods; declaration order fixes each ordinal, so
 * inserting or reordering entries shifts ordinals, while valueOf needs the exact constant name.
 */
package com.quanelor.data.user

/**
 * List of the user feature permission types
 */
enum class UserFeaturePermissionType {
    ADVANCED_SEARCH_CRITERIA,
    COMPARABLES,
    INSTAVIEW,
    STATS,
    CALENDAR,
    SEND_LISTING_COLORS,
    HOTSHEET,
    DOCUMENTS,
    LEADS,
    IS_LISTING_EDIT_AVAILABLE,
    IS_EXTERNAL_CONTACTS,
    IS_EXTERNAL_FAVORITES,
    IS_EXTERNAL_SAVED_SEARCHES,
    IS_EXTERNAL_CARTS,
    IS_CART_AVAILABLE,
    REALIST,
    OFF_MARKET_SEARCH,
    SEARCH_OPEN_HOUSES,
    DISPLAY_AGENT_LISTINGS,
    DISPLAY_AGENT_BUYER_SIDE,
    IS_LINKED_TO_PUBLIC_APP,
    IS_STATS_BY_MEMBER_AVAILABLE,
    SEARCH_FOR_RENT,
    IS_PUSH_NOTIFICATION_AVAILABLE,
    IS_AUTO_COMPLETE_AVAILABLE,
    REALIST_LISTING_EDIT,
    /**
     * Last of 27 constants, so its ordinal is 26.
     */
    FACEBOOK
}
