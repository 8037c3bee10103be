/*
 * Declares a suspending operation that applies a move transaction to the user's favorites,
 * returning a flow of payload-free responses.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.FavoriteTransaction
import kotlinx.coroutines.flow.Flow

interface MoveMyFavoritesInteractor {

    suspend fun execute(transaction: FavoriteTransaction.Move): Flow<Response<Unit>>
}
