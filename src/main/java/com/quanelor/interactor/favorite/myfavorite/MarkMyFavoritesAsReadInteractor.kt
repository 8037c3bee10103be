/*
 * Declares a suspending operation that applies a mark-as-read transaction to the user's favorites
 * and returns a flow of payload-free responses.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteTransaction
import kotlinx.coroutines.flow.Flow

interface MarkMyFavoritesAsReadInteractor {

    suspend fun execute(transaction: FavoriteTransaction.MarkAsRead): Flow<Response<Unit>>
}
