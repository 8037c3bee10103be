/*
 * Builds a mark-as-read request for favorites: every listing id is mapped to a mark-as-read entry
 * sharing one status, and the entries are sent as a single group through the inherited update
 * request.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity

class MarkMyFavoritesAsReadApiClient(apiClientPoster: ApiClientPoster) :
    BaseUpdateMyFavoritesApiClient(apiClientPoster) {

    suspend fun markAsRead(listingIds: List<String>, type: FavoriteStatusType): Response<Unit> {

        val listingIdsRemoteEntity = listingIds.map {
            UpdateMyFavoriteOperationRemoteEntity.MarkFavoriteAsRead(
                listingId = it,
                status = type
            )
        }

        val markFavoritesAsRead =
            UpdateMyFavoriteOperationsRemoteEntity.MarkFavoritesAsRead(listingIdsRemoteEntity)

        // listOf wraps the single group to match the list of groups that the inherited request
        // accepts.
        return handleUpdateMyFavoriteRequest(listOf(markFavoritesAsRead))
    }
}
