/*
 * Turns listing ids into one add-favorites operation and sends it through the inherited update
 * handler, returning that handler's response.
 */
package com.quanelor.datasource.remote.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity

class AddMyFavoritesApiClient(apiClientPoster: ApiClientPoster) :
    BaseUpdateMyFavoritesApiClient(apiClientPoster) {
    /**
     * Every listing gets the same status and notification flag; an empty list still sends one
     * operation with no favorites.
     */
    suspend fun add(
        listingIds: List<String>,
        type: FavoriteStatusType,
        sendNotification: Boolean = true
    ): Response<Unit> {
        // The body is a one-element list, so ids "a" and "b" become a single AddFavorites holding
        // two entries.
        val entity = listOf(
            UpdateMyFavoriteOperationsRemoteEntity.AddFavorites(
                favorites = listingIds.map {
                    UpdateMyFavoriteOperationRemoteEntity.AddFavorite(
                        listingId = it,
                        status = type,
                        // Only sent when notifications are suppressed; omitted otherwise
                        withoutNotification = if (sendNotification) null else true
                    )
                }
            )
        )
        return handleUpdateMyFavoriteRequest(entity)
    }
}
