/*
 * Reads the listing ids of all favorites from the database helper wrapper on the IO dispatcher and
 * returns that list as the result of the suspend call.
 */
package com.quanelor.localdatasource.favorite

import com.quanelor.datasource.local.favorite.GetFavoriteListingIdsLocalDataSource
import com.quanelor.utility.DatabaseHelperWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFavoriteListingIdsLocalDataSourceImpl(
    private val databaseHelperWrapper: DatabaseHelperWrapper
) : GetFavoriteListingIdsLocalDataSource {

    override suspend fun execute(): List<String> = withContext(Dispatchers.IO) {
        databaseHelperWrapper.getAllFavoritesListingsIdsForVersionChange()
    }
}
