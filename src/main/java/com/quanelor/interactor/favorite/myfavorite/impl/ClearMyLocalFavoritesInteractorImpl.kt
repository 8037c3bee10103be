/*
 * Removes all locally stored favorites by delegating straight to the local data source, making no
 * remote call.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor

class ClearMyLocalFavoritesInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : ClearMyLocalFavoritesInteractor {

    override fun execute() = myFavoriteLocalDataSource.clear()
}
