/*
 * Declares a suspending operation that clears locally stored saved searches.
 */
package com.quanelor.datasource.local.savedsearch

interface ClearSavedSearchesLocalDataSource {
    suspend fun execute()
}
