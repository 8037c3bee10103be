/*
 * Serializable search criterion carrying a list of ListingStatusGroupType values, empty by default
 * so it can be built without arguments.
 */
package com.quanelor.data.search

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import kotlinx.serialization.Serializable

@Serializable
data class ListingStatusGroupTypeCriteria(
    val statusGroupTypes: List<ListingStatusGroupType> = emptyList(),
) : Criteria
