package com.quanelor.localdatasource.listing.listingstatus

/**
 * Stored form of a grouping: a label plus the keys of its listing status groups.
 */
data class ListingStatusGroupingLocalEntity(
    val label: String,
    val groupKeys: List<String>
)
