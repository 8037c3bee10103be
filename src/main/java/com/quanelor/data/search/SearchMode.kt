/*
 * Enumerates the contexts a search can run in; the shown code attaches no behavior to any
 * constant.
 */
package com.quanelor.data.search

enum class SearchMode {

    ADVANCED,

    FAVORITES,

    MY_LISTINGS,

    MLS,

    MAP,

    SAVED_SEARCH,

    MATRIX_SEARCH,

    COMPARABLES,

    AGENT_LISTINGS,

    INSTAVIEW,

    LISTING_LOCATION,

    HOT_SHEET,

    FROM_MESSAGES,

    CART,

    MULTI_PIN,
}
