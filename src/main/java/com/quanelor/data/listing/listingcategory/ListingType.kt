package com.quanelor.data.listing.listingcategory

/**
 * A listing type (property type) and the listing category it belongs to.
 */
data class ListingType(
    val label: String?,
    val key: String?,
    val category: ListingCategoryKey
)
