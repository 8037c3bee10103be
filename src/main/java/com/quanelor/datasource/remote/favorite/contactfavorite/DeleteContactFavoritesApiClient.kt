/*
 * Deletes favorites for one contact in a single request. It builds one delete entity per listing
 * id and wraps them all in one DeleteFavorites group. The base class's handler then posts that
 * group and returns its Response<Unit>.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity

class DeleteContactFavoritesApiClient(

    apiClientPoster: ApiClientPoster

) : BaseUpdateContactFavoritesApiClient(apiClientPoster) {

    suspend fun delete(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ): Response<Unit> {

        // Every entity shares the same contact id and status, and list order follows listingIds.
        // An empty listingIds still produces a group with no entries, and that group is still
        // handed to the handler.
        val deleteFavoriteList = listingIds.map { listingId ->
            UpdateContactFavoriteOperationRemoteEntity.DeleteFavorite(
                contactId = contactId,
                listingId = listingId,
                status = type
            )
        }

        // The outer list always holds exactly one group, so one call sends one batch.
        val updateContactFavoriteOperationList = listOf(
            UpdateContactFavoriteOperationsRemoteEntity.DeleteFavorites(deleteFavoriteList)
        )

        return handleUpdateContactFavoriteRequest(updateContactFavoriteOperationList)
    }
}
