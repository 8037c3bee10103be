/*
 * Declares a suspending call returning a flow of the user's Favorites sorted by the given filter.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.coroutines.flow.Flow

interface GetMyFavoritesInteractor {

    /**
     * Callers that omit the sort filter get one built with descending direction.
     */
    suspend fun execute(sortFilter: FavoriteSortFilter = FavoriteSortFilter(SortFilterDirection.DESCENDING)): Flow<Favorites>
}
