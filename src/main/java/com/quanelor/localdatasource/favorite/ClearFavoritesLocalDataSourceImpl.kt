/*
 * Deletes every stored favorite through the database helper wrapper, switching to the IO
 * dispatcher so the blocking database work stays off the caller's thread.
 */
package com.quanelor.localdatasource.favorite

import com.quanelor.datasource.local.favorite.ClearFavoritesLocalDataSource
import com.quanelor.utility.DatabaseHelperWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFavoritesLocalDataSourceImpl(
    private val databaseHelperWrapper: DatabaseHelperWrapper
) : ClearFavoritesLocalDataSource {

    override suspend fun execute() {
        withContext(Dispatchers.IO) {
            databaseHelperWrapper.deleteAllFavorites()
        }
    }
}
