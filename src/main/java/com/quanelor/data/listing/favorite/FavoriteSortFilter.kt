/*
 * Serializable sort setting for favorites, holding only a direction that defaults to descending.
 */
package com.quanelor.data.listing.favorite

import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteSortFilter(
    val direction: SortFilterDirection = SortFilterDirection.DESCENDING,
)
