/*
 * Reports favorites additions to the app-wide tracker dispatcher, turning each listing in the add
 * transaction into a tracking event and passing the transaction's status type alongside.
 */
package com.alsavia.firebase.eventreporting

import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.datasource.remote.eventreporting.EventReportingRemoteDataSource
import com.alsavia.BaseDefaultApp

class EventReportingRemoteDataSourceImpl : EventReportingRemoteDataSource {
    override suspend fun logAddedFavorites(transaction: FavoriteTransaction.Add) {
        BaseDefaultApp.trackerControllerDispatcher.onListingsAddedToFavorite(
            transaction.listings.map { it.buildTrackingEvent() },
            transaction.statusType
        )
    }
}
