/*
 * Declares a suspending call that starts the user's favorites with a sort filter and returns a
 * flow of Favorites.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.coroutines.flow.Flow

interface InitializeMyFavoritesInteractor {

    /**
     * The default sort filter uses descending direction, so callers that omit it get the same
     * order as the plain fetch.
     */
    suspend fun execute(sortFilter: FavoriteSortFilter = FavoriteSortFilter(SortFilterDirection.DESCENDING)): Flow<Favorites>
}
