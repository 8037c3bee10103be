/*
 * Contract for marking several listings in a contact's favorites of one status type as read, with
 * the outcome as a flow of Response.
 */
package com.quanelor.interactor.favorite.contactfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteStatusType
import kotlinx.coroutines.flow.Flow

interface MarkContactFavoritesAsReadInteractor {
    suspend fun execute(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>>
}
