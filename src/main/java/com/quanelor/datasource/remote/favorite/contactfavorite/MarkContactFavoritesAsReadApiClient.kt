/*
 * Marks a contact's favorites as read in one request. Each listing id becomes a MarkFavoriteAsRead
 * entity, and all of them go into one MarkFavoritesAsRead group. The base class's handler posts
 * that group and returns Response<Unit>.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity

class MarkContactFavoritesAsReadApiClient(

    apiClientPoster: ApiClientPoster

) : BaseUpdateContactFavoritesApiClient(apiClientPoster) {

    suspend fun markAsRead(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> {

        // The contact id and status type are the same for every entry. For ids ["a", "b"] this
        // gives two entries that differ only in listingId.
        val markFavoriteAsReadList = listingIds.map { listingId ->
            UpdateContactFavoriteOperationRemoteEntity.MarkFavoriteAsRead(
                contactId = contactId,
                listingId = listingId,
                status = type
            )
        }

        // A single group in the outer list means every listing is sent in the same request.
        val updateContactFavoriteOperationList = listOf(
            UpdateContactFavoriteOperationsRemoteEntity.MarkFavoritesAsRead(markFavoriteAsReadList)
        )

        return handleUpdateContactFavoriteRequest(updateContactFavoriteOperationList)
    }
}
