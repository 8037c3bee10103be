/*
 * Declares a suspending lookup of one listing's favorite under a given status type, returned as a
 * flow of nullable Favorite values.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import kotlinx.coroutines.flow.Flow

interface GetMyFavoriteInteractor {

    suspend fun execute(
        listingId: String,
        type: FavoriteStatusType
    ): Flow<Favorite?>
}
