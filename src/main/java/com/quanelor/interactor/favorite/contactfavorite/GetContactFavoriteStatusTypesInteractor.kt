/*
 * Contract returning the list of favorite status types available for contact favorites.
 */
package com.quanelor.interactor.favorite.contactfavorite

import com.quanelor.data.listing.favorite.FavoriteStatusType

interface GetContactFavoriteStatusTypesInteractor {
    fun execute(): List<FavoriteStatusType>
}
