/*
 * Maps a listing sort filter to a favorites sort direction. Only a favorite-date ascending filter,
 * matched by equality with one built here, gives ASCENDING; any other type or direction gives
 * DESCENDING.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilterType

fun ListingSortFilter.toFavoriteSortFilter() : FavoriteSortFilter {
    val sortFilterDateAsc = ListingSortFilter(
        ListingSortFilterType.FavoriteDate(),
        ListingSortFilterDirection.Ascending(),
    )
    return if (this == sortFilterDateAsc) {
        FavoriteSortFilter(SortFilterDirection.ASCENDING)
    } else {
        FavoriteSortFilter(SortFilterDirection.DESCENDING)
    }
}
