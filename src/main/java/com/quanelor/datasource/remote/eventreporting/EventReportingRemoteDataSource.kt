/*
 * Declares a reporting hook called with a favorite-add transaction; it returns nothing, so callers
 * get no result back.
 */
package com.quanelor.datasource.remote.eventreporting

import com.quanelor.data.listing.favorite.FavoriteTransaction

interface EventReportingRemoteDataSource {
    suspend fun logAddedFavorites(transaction: FavoriteTransaction.Add)
}
