/*
 * Looks up one favorite by listing id and status type from local storage only, returning the data
 * source's flow unchanged.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteInteractor
import kotlinx.coroutines.flow.Flow

class GetMyFavoriteInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : GetMyFavoriteInteractor {

    /**
     * Adds no mapping or filtering; a null emission comes straight from the local source.
     */
    override suspend fun execute(listingId: String, type: FavoriteStatusType): Flow<Favorite?> =
        myFavoriteLocalDataSource.getFavorite(listingId, type)
}
