/*
 * Builds a delete request for favorites: each listing id becomes a delete entry tagged with the
 * given status, and all entries go out as one group through the base client's shared update
 * request.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity

class DeleteMyFavoritesApiClient(apiClientPoster: ApiClientPoster) :
    BaseUpdateMyFavoritesApiClient(apiClientPoster) {

    suspend fun delete(listingIds: List<String>, type: FavoriteStatusType): Response<Unit> {

        // An empty id list still yields a group, just one with no entries.
        val listingIdRemoteEntity = listingIds.map {
            UpdateMyFavoriteOperationRemoteEntity.DeleteFavorite(
                listingId = it,
                status = type
            )
        }
        val deleteFavorites =
            UpdateMyFavoriteOperationsRemoteEntity.DeleteFavorites(listingIdRemoteEntity)

        return handleUpdateMyFavoriteRequest(listOf(deleteFavorites))
    }
}
