/*
 * Streams a listing's locally stored favorites, dropping every entry whose status type is
 * SUGGESTED.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class GetMyFavoritesForListingInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : GetMyFavoritesForListingInteractor {

    override suspend fun execute(
        listingId: String
    ): Flow<List<Favorite>> {
        // mapLatest re-filters each list the local source emits, dropping work on an older list if
        // a newer one arrives; an empty list passes through empty.
        return myFavoriteLocalDataSource.getFavorites(listingId).mapLatest { favorites ->
            favorites.filter { it.statusType != FavoriteStatusType.SUGGESTED }
        }
    }
}
