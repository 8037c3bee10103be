/*
 * Adds listings to the user's favorites optimistically. The local store is written first and a
 * Success is emitted at once. The same listings then go to the remote store when the storage type
 * is REMOTE. If that remote add fails, the local rows are deleted and the failure is emitted as a
 * second value, so a collector can see Success followed by Failure. Before any of this, an
 * external-authentication check runs; when it demands authentication, the flow emits one
 * AuthenticationRequiredException failure and touches no store.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.eventreporting.EventReportingRemoteDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class AddMyFavoritesInteractorImpl(
    private val isExternalAuthenticationRequiredInteractor: IsExternalAuthenticationRequiredInteractor,
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource,
    private val eventReportingRemoteDataSource: EventReportingRemoteDataSource,
    private val timeProvider: TimeProvider
) : AddMyFavoritesInteractor {

    companion object {
        /**
         * Key passed to the external-authentication check to identify this operation.
         */
        private const val FAVORITES_OPERATION_KEY = "updateFavorites"
    }

    override suspend fun execute(transaction: FavoriteTransaction.Add): Flow<Response<Unit>> {
        return flow {
            // Sits inside the cold flow builder, so the check runs on each collection rather than
            // when execute is called.
            if (isExternalAuthenticationRequiredInteractor.execute(FAVORITES_OPERATION_KEY)) {
                emit(Response.Failure(AuthenticationRequiredException()))
                return@flow
            }

            // Emitting the local result before the remote call lets collectors update immediately;
            // a remote failure later arrives as a second emission.
            emit(handleLocalDataSourceTransaction(transaction))
            handleRemoteDataSourceTransaction(transaction, collector = this)
        }
    }

    private fun handleLocalDataSourceTransaction(transaction: FavoriteTransaction.Add): Response<Unit> {
        // Converts the provider's epoch millis to a local date-time in the device's default zone;
        // every favorite in one transaction shares this timestamp.
        val addTime = Instant.fromEpochMilliseconds(timeProvider.nowMillis()).toLocalDateTime(TimeZone.currentSystemDefault())
        val favorites = transaction.listings.map { listingSummary ->
            Favorite(listingSummary.id, transaction.statusType, addTime)
        }
        myFavoriteLocalDataSource.add(favorites)
        return Response.Success(Unit)
    }

    // Locally stored favorites are only reported; remote ones are synced and rolled back locally on failure.
    private suspend fun handleRemoteDataSourceTransaction(
        transaction: FavoriteTransaction.Add,
        collector: FlowCollector<Response<Unit>>
    ) {
        val storageType = getFavoriteStorageTypeInteractor.execute()
        // For any storage type other than REMOTE, only the event is logged and nothing more is
        // emitted, so the flow ends with the single Success.
        if (storageType != FavoriteStorageType.REMOTE) {
            eventReportingRemoteDataSource.logAddedFavorites(transaction)
            return
        }
        val queryResponse = myFavoriteRemoteDataSource.add(
            listingIds = transaction.listingIds,
            type = transaction.statusType,
            sendNotification = transaction.sendNotification
        )
        // On success nothing further is emitted, so the collector holds only the earlier Success.
        when (queryResponse) {
            is Response.Success -> eventReportingRemoteDataSource.logAddedFavorites(transaction)
            is Response.Failure -> {
                // Reverting before emitting means a collector reacting to the failure already sees
                // the rolled-back local state; rows are removed by the transaction's listingIds
                // and statusType.
                revertLocalDataSourceTransaction(transaction)
                collector.emit(queryResponse)
            }
        }
    }

    private fun revertLocalDataSourceTransaction(transaction: FavoriteTransaction.Add) {
        myFavoriteLocalDataSource.delete(
            listingIds = transaction.listingIds,
            type = transaction.statusType
        )
    }
}
