/*
 * Implements the remote favorites data source by handing each call straight to one dedicated API
 * client: reads go to the get client, while add, delete, move and mark-as-read each go to their
 * own update client. The class holds no state and changes neither arguments nor results, so
 * behavior on empty lists or failures is whatever the chosen client returns.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource

class MyFavoriteRemoteDataSourceImpl(
    private val getMyFavoritesApiClient: GetMyFavoritesApiClient,
    private val addMyFavoritesApiClient: AddMyFavoritesApiClient,
    private val deleteMyFavoritesApiClient: DeleteMyFavoritesApiClient,
    private val moveMyFavoritesApiClient: MoveMyFavoritesApiClient,
    private val markMyFavoritesAsReadApiClient: MarkMyFavoritesAsReadApiClient
) : MyFavoriteRemoteDataSource {
    override suspend fun getFavorites(sortFilter: FavoriteSortFilter): Response<Favorites> {
        return getMyFavoritesApiClient.getFavorites(sortFilter)
    }

    override suspend fun add(
        listingIds: List<String>,
        type: FavoriteStatusType,
        sendNotification: Boolean
    ): Response<Unit> {
        // sendNotification is passed through as given, whereas the move path builds its entries
        // with the no-notification flag set.
        return addMyFavoritesApiClient.add(listingIds, type, sendNotification)
    }

    override suspend fun delete(
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> {
        return deleteMyFavoritesApiClient.delete(listingIds, type)
    }

    override suspend fun move(listingIds: List<String>, newType: FavoriteStatusType): Response<Unit> {
        return moveMyFavoritesApiClient.move(listingIds, newType)
    }

    override suspend fun markAsRead(
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> {
        return markMyFavoritesAsReadApiClient.markAsRead(listingIds, type)
    }
}
