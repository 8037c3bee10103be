package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import kotlinx.coroutines.flow.Flow

interface GetMyFavoriteInteractor {

    /**
     * A null type is allowed here, as in the contact variant.
     */
    suspend fun execute(
        listingId: String,
        type: FavoriteStatusType?
    ): Flow<Favorite>
}
