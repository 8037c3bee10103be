/*
 * Marks a set of listings as read in a flow that returns an optimistic result. If external
 * authentication is required, it emits one Failure and stops. Otherwise it updates the local data
 * source, emits Success, and then, only for REMOTE storage, sends the same change to the remote
 * data source. When that remote call fails, the local change is undone with markAsUnread and the
 * failure is emitted second.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class MarkMyFavoritesAsReadInteractorImpl(
    private val isExternalAuthenticationRequiredInteractor: IsExternalAuthenticationRequiredInteractor,
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource
) : MarkMyFavoritesAsReadInteractor {

    companion object {
        private const val FAVORITES_OPERATION_KEY = "updateFavorites"
    }

    override suspend fun execute(transaction: FavoriteTransaction.MarkAsRead): Flow<Response<Unit>> = flow {

        // This check runs before any write, so a blocked call leaves local data untouched and
        // emits only the failure.
        if (isExternalAuthenticationRequiredInteractor.execute(FAVORITES_OPERATION_KEY)) {
            emit(Response.Failure(AuthenticationRequiredException()))
            return@flow
        }

        myFavoriteLocalDataSource.markAsRead(transaction.listingIds, transaction.statusType)
        // Success is emitted before the remote step, so a collector can receive Success followed
        // by Failure for the same call.
        emit(Response.Success(Unit))

        handleRemoteDataSourceTransaction(transaction, this)
    }

    private suspend fun handleRemoteDataSourceTransaction(
        transaction: FavoriteTransaction.MarkAsRead,
        flow: FlowCollector<Response<Unit>>
    ) {
        // make a rest call if necessary
        if (getFavoriteStorageTypeInteractor.execute() != FavoriteStorageType.REMOTE) {
            // Non-remote storage ends the flow here, so the local update is final and Success is
            // the only emission.
            return
        }

        val response = myFavoriteRemoteDataSource.markAsRead(transaction.listingIds, transaction.statusType)
        // Only a Failure triggers the rollback. Any other response keeps the local change and adds
        // no further emission.
        if (response is Response.Failure) {
            // revert changes from MyFavoriteLocalDataSource
            revertLocalDataSourceTransaction(transaction)

            // report failure
            flow.emit(response)
        }
    }

    /**
     * The rollback reuses the same ids and statusType as the forward step, so it clears the read
     * mark on exactly the entries that were marked.
     */
    private fun revertLocalDataSourceTransaction(transaction: FavoriteTransaction.MarkAsRead) {
        myFavoriteLocalDataSource.markAsUnread(transaction.listingIds, transaction.statusType)
    }
}
