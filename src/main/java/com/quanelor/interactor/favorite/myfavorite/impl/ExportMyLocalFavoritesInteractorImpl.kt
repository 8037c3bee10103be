/*
 * Copies the favorites held in local storage to the remote store. It makes one remote add call per
 * status type that has listings, with notifications turned off. The status types are walked in
 * declaration order, and the loop stops at the first failing call, returning that failure. Types
 * sent before the failure are not undone.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.favorite.myfavorite.ExportMyLocalFavoritesInteractor
import kotlinx.coroutines.flow.first

class ExportMyLocalFavoritesInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource
) : ExportMyLocalFavoritesInteractor {

    override suspend fun execute(): Response<Unit> {
        // first() takes only the current emission, so later local changes are not exported.
        val favorites = myFavoriteLocalDataSource.getFavorites(FavoriteSortFilter()).first()
        FavoriteStatusType.values().forEach { statusType ->
            val listingIds = favorites.getListingIds(statusType)
            // Types with no listings are skipped, so an empty local store makes no remote calls
            // and returns Success.
            if (listingIds.isNotEmpty()) {
                val queryResponse = myFavoriteRemoteDataSource.add(
                    listingIds = listingIds,
                    type = statusType,
                    sendNotification = false
                )
                if (queryResponse is Response.Failure) return queryResponse
            }
        }
        return Response.Success(Unit)
    }
}
