/*
 * Expresses a move of favorites to another status as one add-operations group: each listing id is
 * re-added with the new status, and the group goes through the inherited update request. No delete
 * entries are built here, so the change rests entirely on the add entries.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity

class MoveMyFavoritesApiClient(apiClientPoster: ApiClientPoster) :
    BaseUpdateMyFavoritesApiClient(apiClientPoster) {

    suspend fun move(listingIds: List<String>, newType: FavoriteStatusType): Response<Unit> {
        val addOperations = getAddOperations(listingIds, newType)

        return handleUpdateMyFavoriteRequest(listOf(addOperations))
    }

    private fun getAddOperations(
        listingIds: List<String>,
        type: FavoriteStatusType
    ): UpdateMyFavoriteOperationsRemoteEntity.AddFavorites {
        val addFavorites = listingIds.map {
            UpdateMyFavoriteOperationRemoteEntity.AddFavorite(
                listingId = it,
                status = type,
                withoutNotification = true
            )
        }
        val moveFavorites = UpdateMyFavoriteOperationsRemoteEntity.AddFavorites(addFavorites)

        return moveFavorites
    }
}
