/*
 * Contract for looking up one listing among a contact's favorites of a given status type; the flow
 * may emit null.
 */
package com.quanelor.interactor.favorite.contactfavorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import kotlinx.coroutines.flow.Flow

interface GetContactFavoriteInteractor {
    suspend fun execute(contactId: String, listingId: String, type: FavoriteStatusType): Flow<Favorite?>
}
