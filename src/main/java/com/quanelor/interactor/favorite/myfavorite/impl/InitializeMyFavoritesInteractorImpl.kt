/*
 * Produces the user's favorites flow. Under LOCAL storage it just reads the local source;
 * otherwise it fetches remotely, hands the result to local initialize, then returns the local
 * flow, so later emissions come from local storage.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class InitializeMyFavoritesInteractorImpl(
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource
) : InitializeMyFavoritesInteractor {

    override suspend fun execute(sortFilter: FavoriteSortFilter): Flow<Favorites> {
        return if (getFavoriteStorageTypeInteractor.execute() == FavoriteStorageType.LOCAL) {
            myFavoriteLocalDataSource.getFavorites(sortFilter)
        } else {
            synchronizeRemoteFavorites(sortFilter)
        }
    }

    private suspend fun synchronizeRemoteFavorites(sortFilter: FavoriteSortFilter): Flow<Favorites> {
        // On Failure an empty Favorites flow is returned, with no fallback to existing local data
        // and no error surfaced.
        when (val response = myFavoriteRemoteDataSource.getFavorites(sortFilter)) {
            is Response.Success -> {
                // Runs before the read below so the returned flow starts from the fetched remote
                // data.
                myFavoriteLocalDataSource.initialize(response.value.getFavorites())
                return myFavoriteLocalDataSource.getFavorites(sortFilter)
            }
            is Response.Failure -> {
                return flowOf(Favorites())
            }
        }
    }
}
