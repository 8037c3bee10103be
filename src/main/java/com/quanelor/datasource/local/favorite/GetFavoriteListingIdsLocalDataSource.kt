/*
 * Declares a suspending read of locally stored favorite listing ids.
 */
package com.quanelor.datasource.local.favorite

interface GetFavoriteListingIdsLocalDataSource {
    suspend fun execute(): List<String>
}
