/*
 * Holds one version change: new version, board id, listing id changes, a message, and flags for
 * clearing listings or saved searches.
 */
package com.quanelor.data.version

import com.quanelor.data.listing.ListingIdChange

data class VersionChange(
    val newVersion: Long = 0,
    val newBoardId: String = "",
    val listingIds: List<ListingIdChange> = listOf(),
    val message: String = "",
    val mustClearListings: Boolean = false,
    val mustClearSavedSearches: Boolean = false
)
