/*
 * Serializable holder pairing a label string with a list of ListingStatusGroup values.
 */
package com.quanelor.data.listing.listingstatus

import kotlinx.serialization.Serializable

@Serializable
data class ListingStatusGrouping(
    val label: String,
    val groups: List<ListingStatusGroup>
)
