/*
 * Declares a suspending operation that applies an add transaction to the user's favorites and
 * returns a flow of payload-free responses.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteTransaction
import kotlinx.coroutines.flow.Flow

interface AddMyFavoritesInteractor {

    suspend fun execute(transaction: FavoriteTransaction.Add): Flow<Response<Unit>>
}
