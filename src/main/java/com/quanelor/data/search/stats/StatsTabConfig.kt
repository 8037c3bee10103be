/*
 * Holds a stats tab label and the listing status groups it covers.
 */
package com.quanelor.data.search.stats

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

data class StatsTabConfig(
    val label: String = "",
    val groups: List<ListingStatusGroup> = emptyList(),
) {
    /**
     * A whitespace-only label counts as blank, but any group makes this false.
     */
    fun isEmpty() = label.isBlank() && groups.isEmpty()
}
