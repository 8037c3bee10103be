/*
 * Moves a contact's favorites to another status type. It sends the listings as an AddFavorites
 * group under the new type, with notification always turned off. The group goes through the same
 * base-class handler that the delete and mark-as-read clients use.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationRemoteEntity
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationsRemoteEntity

class MoveContactFavoritesApiClient(

    apiClientPoster: ApiClientPoster

) : BaseUpdateContactFavoritesApiClient(apiClientPoster) {

    // A move is sent as an add of the listings under the new type.
    suspend fun move(
        contactId: String,
        listingIds: List<String>,
        newType: FavoriteStatusType
    ): Response<Unit> {

        // The batch contains only the add group. Nothing in this method sends a delete for the old
        // type.
        val updateContactFavoriteOperationList = listOf(
            getAddOperations(contactId, listingIds, newType)
        )

        return handleUpdateContactFavoriteRequest(updateContactFavoriteOperationList)
    }

    /**
     * Every entity is built with withoutNotification = true, so no caller can turn notifications
     * on for a move. For example, ids ["a", "b"] with newType X give two AddFavorite entries for
     * X, both with notification suppressed.
     */
    private fun getAddOperations(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType
    ): UpdateContactFavoriteOperationsRemoteEntity.AddFavorites {

        val addFavoriteList = listingIds.map { listingId ->
            UpdateContactFavoriteOperationRemoteEntity.AddFavorite(
                contactId = contactId,
                listingId = listingId,
                status = type,
                withoutNotification = true
            )
        }

        return UpdateContactFavoriteOperationsRemoteEntity.AddFavorites(favorites = addFavoriteList)
    }
}
