/*
 * Passes the sort filter straight to the local data source and returns its favorites flow
 * unchanged, with no remote fetch.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesInteractor

import kotlinx.coroutines.flow.Flow

class GetMyFavoritesInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : GetMyFavoritesInteractor {

    override suspend fun execute(sortFilter: FavoriteSortFilter): Flow<Favorites> {
        // Reads local storage only, so results reflect whatever the initialize path last stored.
        return myFavoriteLocalDataSource.getFavorites(sortFilter)
    }
}
