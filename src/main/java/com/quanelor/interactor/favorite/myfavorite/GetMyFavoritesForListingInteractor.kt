/*
 * Declares a suspending call that returns a flow of lists, each holding a single listing's
 * favorite entries.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.Favorite
import kotlinx.coroutines.flow.Flow

interface GetMyFavoritesForListingInteractor {

    suspend fun execute(listingId: String): Flow<List<Favorite>>
}
