/*
 * Enumerates eight listing banner kinds, with EMPTY as one of them.
 */
package com.quanelor.data.listing

enum class ListingBannerType {
    OPEN_HOUSE,
    PRICE_DROP,
    FORECLOSURE,
    SHORT_SALE,
    LISTED_ON_DOM,
    LISTED_ON_DATE,
    CLOSED,
    EMPTY
}
