/*
 * Builds one AddFavorites operation for a contact, holding one AddFavorite entry per listing id,
 * and hands it to the inherited handleUpdateContactFavoriteRequest, which runs on the same
 * ApiClientPoster given to the base class.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity

class AddContactFavoritesApiClient(
    private val apiClientPoster: ApiClientPoster,
) : BaseUpdateContactFavoritesApiClient(apiClientPoster) {

    suspend fun add(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
        sendNotification: Boolean = true,
    ): Response<Unit> {
        // Every entry shares the same contact id and status; an empty listingIds yields an
        // AddFavorites with no entries.
        val operation: UpdateContactFavoriteOperationsRemoteEntity =
            UpdateContactFavoriteOperationsRemoteEntity.AddFavorites(
                favorites = listingIds.map { listingId ->
                    UpdateContactFavoriteOperationRemoteEntity.AddFavorite(
                        contactId = contactId,
                        listingId = listingId,
                        status = type,
                        // Only sent when notifications are to be skipped
                        withoutNotification = if (sendNotification) null else true,
                    )
                }
            )
        // The handler takes a list of operations; here it always holds exactly this one.
        return handleUpdateContactFavoriteRequest(favoritesOperations = listOf(operation))
    }
}
