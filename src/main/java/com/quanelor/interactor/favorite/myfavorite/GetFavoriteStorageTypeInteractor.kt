/*
 * Declares a non-suspending lookup returning which FavoriteStorageType favorites currently use.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.favorite.FavoriteStorageType

interface GetFavoriteStorageTypeInteractor {

    fun execute(): FavoriteStorageType
}
