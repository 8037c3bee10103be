/*
 * Lists the search modes as a serializable enum, so kotlinx.serialization encodes each value by
 * its constant name.
 */
package com.quanelor.data.searchresult

import kotlinx.serialization.Serializable

@Serializable
enum class SearchMode {
    ADVANCED,
    FAVORITES,
    LINKED_LISTINGS,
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
    MULTI_PIN
}
