/*
 * Moves favorites from the legacy local store into the current favorites store in one batch, then
 * empties the legacy store; when the legacy store holds none, neither store is touched.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.migration.localfavorites.LocalFavoritesLegacyLocalDataSource
import com.quanelor.interactor.migration.LocalFavoritesMigrationInteractor

class LocalFavoritesMigrationInteractorImpl(
    private val localFavoritesLegacyLocalDataSource: LocalFavoritesLegacyLocalDataSource,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : LocalFavoritesMigrationInteractor {

    override fun execute() {
        val favorites = localFavoritesLegacyLocalDataSource.getLocalFavorites()
        if (favorites.isNotEmpty()) {
            // The clear comes after the add, so if add throws, the legacy favorites remain for a
            // later run to read.
            myFavoriteLocalDataSource.add(favorites)
            localFavoritesLegacyLocalDataSource.clear()
        }
    }
}
