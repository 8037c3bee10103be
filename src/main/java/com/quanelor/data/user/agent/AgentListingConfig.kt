/*
 * Pairs a label with listing status groups; isEmpty needs a blank label and no groups.
 */
package com.quanelor.data.user.agent

import com.quanelor.data.listing.listingstatus.ListingStatusGroup

data class AgentListingConfig(
    val label: String = "",
    val groups: List<ListingStatusGroup> = emptyList(),
) {

    val isEmpty get() = label.isBlank() && groups.isEmpty()
}
