/*
 * Hands a map of listing ids to the database helper wrapper on the IO dispatcher, suspending the
 * caller until the wrapper's update of the stored favorites returns.
 */
package com.quanelor.localdatasource.favorite

import com.quanelor.datasource.local.favorite.UpdateFavoriteListingIdsLocalDataSource
import com.quanelor.utility.DatabaseHelperWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFavoriteListingIdsLocalDataSourceImpl(
    private val databaseHelperWrapper: DatabaseHelperWrapper
) : UpdateFavoriteListingIdsLocalDataSource {

    override suspend fun execute(listingIds: Map<String, String>) {
        withContext(Dispatchers.IO) {
            // Copying into a new HashMap gives the wrapper its own map, separate from the
            // caller's.
            databaseHelperWrapper.updateFavoritesListingsIdsAfterVersionChange(HashMap(listingIds))
        }
    }
}
