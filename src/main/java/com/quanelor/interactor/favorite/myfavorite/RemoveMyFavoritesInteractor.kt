/*
 * Declares a suspending operation that applies a remove transaction to the user's favorites and
 * returns a flow of payload-free responses.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteTransaction
import kotlinx.coroutines.flow.Flow

interface RemoveMyFavoritesInteractor {

    suspend fun execute(transaction: FavoriteTransaction.Remove): Flow<Response<Unit>>
}
