/*
 * Contract for streaming a contact's favorites, ordered by a FavoriteSortFilter.
 */
package com.quanelor.interactor.favorite.contactfavorite

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.coroutines.flow.Flow

interface GetContactFavoritesInteractor {
    /**
     * The descending default lives on the interface. Kotlin overrides inherit it and cannot
     * redeclare it, so callers that omit the filter get descending order.
     */
    suspend fun execute(
        contactId: String,
        sortFilter: FavoriteSortFilter = FavoriteSortFilter(SortFilterDirection.DESCENDING)
    ): Flow<Favorites>
}
