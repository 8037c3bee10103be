/*
 * Moves favorites from one status type to another. A SUGGESTED source is routed to the add
 * interactor as an Add with the new type. Every other source runs a flow: an authentication gate,
 * then a snapshot of the current local records, then the local move and a Success emission. For
 * REMOTE storage it then makes a remote move call. If that call fails, the snapshot is used to
 * undo the local move before the failure is emitted.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AuthenticationRequiredException
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.FavoriteStorageType
import com.quanelor.data.listing.favorite.FavoriteTransaction
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

internal class MoveMyFavoritesInteractorImpl(
    private val isExternalAuthenticationRequiredInteractor: IsExternalAuthenticationRequiredInteractor,
    private val getFavoriteStorageTypeInteractor: GetFavoriteStorageTypeInteractor,
    private val addMyFavoritesInteractor: AddMyFavoritesInteractor,
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource,
    private val myFavoriteRemoteDataSource: MyFavoriteRemoteDataSource
) : MoveMyFavoritesInteractor {

    companion object {
        private const val FAVORITES_OPERATION_KEY = "updateFavorites"
    }

    override suspend fun execute(transaction: FavoriteTransaction.Move): Flow<Response<Unit>> {
        // The choice depends only on the transaction's current statusType, and each branch returns
        // its own Flow.
        return when (transaction.statusType) {
            // Suggested entries are not taken from any local status here. They are added under
            // newType through the add interactor, which produces the flow the caller receives.
            FavoriteStatusType.SUGGESTED -> {
                addMyFavoritesInteractor.execute(
                    FavoriteTransaction.Add(
                        transaction.listings,
                        transaction.newType
                    )
                )
            }

            else -> {
                moveFavorite(transaction)
            }
        }
    }

    /**
     * The flow is cold, so no authentication check, read or write happens until the returned flow
     * is collected.
     */
    private fun moveFavorite(transaction: FavoriteTransaction.Move): Flow<Response<Unit>> = flow {

        // A blocked call emits one Failure before the backup is read or any local data is changed.
        if (isExternalAuthenticationRequiredInteractor.execute(FAVORITES_OPERATION_KEY)) {
            emit(Response.Failure(AuthenticationRequiredException()))
            return@flow
        }

        // load records being moved for backup in case we need to revert
        val backup = myFavoriteLocalDataSource
            .getFavorites(transaction.listingIds, transaction.statusType)
            .firstOrNull()
            ?: return@flow

        // perform MyFavoriteLocalDataSource transaction
        myFavoriteLocalDataSource.move(transaction.listingIds, transaction.statusType, transaction.newType)
        // This line is reached only if getFavorites emitted a first list, which may be empty. If
        // that flow ends without emitting, the flow returns early with no emission and no move.
        emit(Response.Success(Unit))

        // perform MyFavoriteRemoteDataSource transaction
        handleRemoteDataSourceTransaction(transaction, this, backup)
    }

    private suspend fun handleRemoteDataSourceTransaction(
        transaction: FavoriteTransaction.Move,
        flow: FlowCollector<Response<Unit>>,
        backup: List<Favorite>
    ) {
        // make a rest call if necessary
        if (getFavoriteStorageTypeInteractor.execute() != FavoriteStorageType.REMOTE) {
            // Without REMOTE storage the local move stands and Success is the only value emitted.
            return
        }

        // perform operation
        val response = myFavoriteRemoteDataSource.move(transaction.listingIds, transaction.newType)
        // The remote call receives only the ids and newType. Only a Failure rolls back. Any other
        // response keeps the local move and emits nothing more.
        if (response is Response.Failure) {
            // revert changes from MyFavoriteLocalDataSource
            revertLocalDataSourceTransaction(transaction, backup)

            // report failure
            flow.emit(response)
        }
    }

    /**
     * The rollback deletes the ids from newType and then re-adds the backed-up records as they
     * were before the move. For example, ids [1, 2] moved from A to B are deleted from B, and
     * their snapshot records for A are added again.
     */
    private fun revertLocalDataSourceTransaction(transaction: FavoriteTransaction.Move, backup: List<Favorite>) {
        // clean up - remove the listing from its new category
        myFavoriteLocalDataSource.delete(transaction.listingIds, transaction.newType)

        // move back
        myFavoriteLocalDataSource.add(backup)
    }
}
