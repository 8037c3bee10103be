/*
 * Declares a suspending operation that clears locally held favorites.
 */
package com.quanelor.datasource.local.favorite

interface ClearFavoritesLocalDataSource {
    suspend fun execute()
}
