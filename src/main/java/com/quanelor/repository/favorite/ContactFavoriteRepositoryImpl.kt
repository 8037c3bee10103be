/*
 * Keeps a contact's favorites in a local cache that callers observe, and sends each change to the
 * remote source. The add, delete, move and markAsRead methods follow one pattern: change the
 * cache, emit Success, call the remote source, and on Failure undo the cache change and emit that
 * failure. A collector can therefore see Success followed by Failure. Reads return cache flows,
 * and initialize fills the cache from the remote source first. Delete and move read a backup from
 * the cache before changing it, which their reverts restore.
 */
package com.quanelor.repository.favorite

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.datasource.local.favorite.ContactFavoriteCacheLocalDataSource
import com.quanelor.datasource.remote.favorite.ContactFavoriteRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Repository for a contact's favorites, backed by a local cache and kept in sync with the remote source.
 * Changes are applied to the cache first and reverted when the remote call fails.
 */
internal class ContactFavoriteRepositoryImpl(
    private val cacheLocalDataSource: ContactFavoriteCacheLocalDataSource,
    private val remoteDataSource: ContactFavoriteRemoteDataSource,
    private val timeProvider: TimeProvider,
) : ContactFavoriteRepository {
    /**
     * If the remote fetch fails, the cache is left untouched, so the returned flow shows whatever
     * the cache already held for this contact.
     */
    override suspend fun initialize(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites> {
        val response = remoteDataSource.getFavorites(contactId, sortFilter)
        if (response is Response.Success) {
            cacheLocalDataSource.initialize(
                contactId = contactId,
                favorites = response.value.getFavorites(),
            )
        }

        return cacheLocalDataSource.getFavorites(contactId, sortFilter = sortFilter)
    }

    override suspend fun getFavorite(contactId: String, listingId: String, type: FavoriteStatusType): Flow<Favorite?> =
        cacheLocalDataSource.getFavorite(contactId, listingId, type)

    override suspend fun getFavorites(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites> =
        cacheLocalDataSource.getFavorites(contactId, sortFilter)

    /**
     * The flow is cold: nothing runs until it is collected, and each collection repeats both the
     * cache add and the remote call.
     */
    override suspend fun add(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>> =
        flow {
            val response = addInLocalDataSource(contactId, listingIds, type)
            // This Success is emitted before the remote call finishes, so the UI updates at once;
            // a later Failure overrides it.
            emit(response)
            val remoteResponse = remoteDataSource.add(
                contactId = contactId,
                listingIds = listingIds,
                type = type,
                sendNotification = true,
            )
            // The revert deletes by listing id and type, so it relies on the same arguments that
            // were passed to the add.
            if (remoteResponse is Response.Failure) {
                revertAddOperation(contactId, listingIds, type)
                emit(remoteResponse)
            }
        }

    private fun addInLocalDataSource(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Response<Unit> {
        // Time comes from timeProvider rather than the system clock directly, then is converted in
        // the device's current time zone.
        val time = Instant.fromEpochMilliseconds(timeProvider.nowMillis())
            .toLocalDateTime(TimeZone.currentSystemDefault())
        // Every favorite in one call shares the same creationDate.
        val favorites = listingIds.map { Favorite(listingId = it, statusType = type, creationDate = time) }
        cacheLocalDataSource.add(contactId, favorites)
        return Response.Success(Unit)
    }

    private fun revertAddOperation(contactId: String, listingIds: List<String>, type: FavoriteStatusType) {
        cacheLocalDataSource.delete(contactId, listingIds, type)
    }

    override suspend fun delete(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>> =
        flow {
            // firstOrNull takes only the cache's current value as a backup. If the flow completes
            // without emitting, the whole flow ends silently with no emission and no remote call.
            // An emitted empty list still proceeds.
            val favorites = cacheLocalDataSource.getFavorites(contactId, listingIds, type).firstOrNull() ?: return@flow

            cacheLocalDataSource.delete(contactId, listingIds, type)

            emit(Response.Success(Unit))

            val remoteResponse = remoteDataSource.delete(
                contactId = contactId,
                listingIds = listingIds,
                type = type,
            )
            if (remoteResponse is Response.Failure) {
                revertDeleteOperation(contactId, favorites)
                emit(remoteResponse)
            }
        }

    /**
     * Re-adds the exact backed-up favorites, so their original creation dates and fields return
     * unchanged.
     */
    private fun revertDeleteOperation(contactId: String, favoritesBackup: List<Favorite>) {
        cacheLocalDataSource.add(contactId, favoritesBackup)
    }

    override suspend fun move(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
        newType: FavoriteStatusType,
    ): Flow<Response<Unit>> = flow {
        // The backup is read under the old type, before the cache moves the entries to newType.
        val favorites = cacheLocalDataSource.getFavorites(contactId, listingIds, type).firstOrNull() ?: return@flow

        cacheLocalDataSource.move(contactId, listingIds, type, newType)

        emit(Response.Success(Unit))

        // The remote move receives only newType, not the old type.
        val remoteResponse = remoteDataSource.move(
            contactId = contactId,
            listingIds = listingIds,
            newType = newType,
        )
        if (remoteResponse is Response.Failure) {
            // The backup holds the entries as they were under the old type, so the revert removes
            // the moved copies under newType and re-adds the backup.
            revertMoveOperation(contactId, listingIds, newType, favorites)
            emit(remoteResponse)
        }
    }

    private fun revertMoveOperation(contactId: String, listingIds: List<String>, newType: FavoriteStatusType, favoritesBackup: List<Favorite>) {
        cacheLocalDataSource.delete(contactId, listingIds, newType)
        cacheLocalDataSource.add(contactId, favoritesBackup)
    }

    /**
     * No backup is taken here; on failure every listing in listingIds is marked unread, whatever
     * its earlier state.
     */
    override suspend fun markAsRead(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>> = flow {
        cacheLocalDataSource.markAsRead(contactId, listingIds, type)

        emit(Response.Success(Unit))

        val remoteResponse = remoteDataSource.markAsRead(
            contactId = contactId,
            listingIds = listingIds,
            type = type,
        )
        if (remoteResponse is Response.Failure) {
            revertMarkAsReadOperation(contactId, listingIds, type)
            emit(remoteResponse)
        }
    }

    private fun revertMarkAsReadOperation(contactId: String, listingIds: List<String>, type: FavoriteStatusType) {
        cacheLocalDataSource.markAsUnread(contactId, listingIds, type)
    }

    /**
     * Only the local cache is cleared; the remote source is not called.
     */
    override fun clearCache() {
        cacheLocalDataSource.clearCache()
    }
}
