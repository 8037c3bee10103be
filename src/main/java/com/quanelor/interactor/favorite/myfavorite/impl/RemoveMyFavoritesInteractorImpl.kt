/*
 * Removes favorites optimistically: local rows are read into a backup, deleted, and Success is
 * emitted before any remote call. Only when favorites are stored remotely is the server delete
 * made; on its failure the backup is re-added locally and the failure emitted, so a collector can
 * see Success then Failure.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

internal class RemoveMyFavoritesInteractorImpl(
    private val isExternalAuthenticationRequiredInteractor: IsExternalAuthenticationRequiredInteractor,
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource
) : RemoveMyFavoritesInteractor {

    companion object {
        /**
         * Operation key passed to the external-authentication check to decide whether removing
         * favorites needs sign-in.
         */
        private const val FAVORITES_OPERATION_KEY = "updateFavorites"
    }

    override suspend fun execute(transaction: FavoriteTransaction.Remove): Flow<Response<Unit>> = flow {

        // When sign-in is required, the flow emits only the failure and touches neither data
        // source.
        if (isExternalAuthenticationRequiredInteractor.execute(FAVORITES_OPERATION_KEY)) {
            emit(Response.Failure(AuthenticationRequiredException()))
            return@flow
        }

        // Only the first emission of the local query is taken as the backup; if that flow emits
        // nothing, the flow ends with no emission and nothing is deleted.
        val backup = myFavoriteLocalDataSource.getFavorites(
            listingIds = transaction.listingIds,
            type = transaction.statusType
        )
            .firstOrNull() ?: return@flow

        myFavoriteLocalDataSource.delete(
            listingIds = transaction.listingIds,
            type = transaction.statusType
        )

        emit(Response.Success(Unit))
        handleRemoteDataSourceTransaction(transaction, this, backup)
    }

    private suspend fun handleRemoteDataSourceTransaction(
        transaction: FavoriteTransaction.Remove,
        collector: FlowCollector<Response<Unit>>,
        backup: List<Favorite>
    ) {
        // With local storage the Success already emitted is final.
        if (getFavoriteStorageTypeInteractor.execute() != FavoriteStorageType.REMOTE) return

        when (val response = myFavoriteRemoteDataSource.delete(
            listingIds = transaction.listingIds,
            type = transaction.statusType
        )) {
            is Response.Success -> {}
            is Response.Failure -> {
                // Restoring before emitting means the local state is back by the time the
                // collector sees the failure.
                revertLocalDataSourceTransaction(backup)
                collector.emit(response)
            }
        }
    }

    private fun revertLocalDataSourceTransaction(backup: List<Favorite>) {
        myFavoriteLocalDataSource.add(backup)
    }
}
