/*
 * Contract for reading all stored favorites as a list and deleting them.
 */
package com.quanelor.datasource.local.migration.localfavorites

import com.quanelor.data.listing.favorite.Favorite

interface LocalFavoritesLegacyLocalDataSource {
    fun getLocalFavorites(): List<Favorite>
    fun clear()
}
