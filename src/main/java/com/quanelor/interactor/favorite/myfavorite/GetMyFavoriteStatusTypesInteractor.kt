/*
 * Declares a non-suspending call returning the ordered list of favorite status types for the user.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.FavoriteStatusType

interface GetMyFavoriteStatusTypesInteractor {

    fun execute(): List<FavoriteStatusType>
}
