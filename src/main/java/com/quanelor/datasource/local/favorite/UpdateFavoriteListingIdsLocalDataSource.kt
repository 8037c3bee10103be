/*
 * Declares a suspending write of favorite listing ids, given as a string map.
 */
package com.quanelor.datasource.local.favorite

interface UpdateFavoriteListingIdsLocalDataSource {
    suspend fun execute(listingIds: Map<String, String>)
}
