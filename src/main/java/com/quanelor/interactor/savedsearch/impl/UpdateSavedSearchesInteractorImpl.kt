package com.quanelor.interactor.savedsearch.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.user.User
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.interactor.savedsearch.UpdateSavedSearchesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Implementation of [UpdateSavedSearchesInteractor] that updates a saved search either in a remote
 * data source or a local data source.
 *
 * If the current user is an agent, it updates the saved search in the remote data source.
 * Otherwise, it updates the saved search in the local data source.
 *
 * @property savedSearchRemoteDataSource Data source for remote Saved Search operations.
 * @property savedSearchLocalDataSource Data source for local Saved Search operations.
 * @property getCurrentUserInteractor Interactor to get the current user.
 * @property timeProvider Provider for getting the current time.
 */
class UpdateSavedSearchesInteractorImpl(
    private val savedSearchRemoteDataSource: SavedSearchRemoteDataSource,
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val timeProvider: TimeProvider,
) : UpdateSavedSearchesInteractor {
    /**
     * Executes the interactor to update the specified saved search.
     *
     * @param savedSearch The saved search to update.
     * @return Response indicating success or failure of the operation.
     */
    override suspend fun execute(savedSearch: SavedSearch): Response<Unit> =
        when (getCurrentUserInteractor.execute()) {
            is User.Agent -> savedSearchRemoteDataSource.update(savedSearch = savedSearch)
            else -> updateLocalDataSource(savedSearch = savedSearch)
        }

    /**
     * Updates the saved search in the local data source.
     *
     * Sets the updated date to the current time.
     *
     * @param savedSearch The saved search to update.
     * @return Response indicating success of the operation.
     */
    private fun updateLocalDataSource(savedSearch: SavedSearch): Response<Unit> {
        // Only updatedDate changes. Unlike adding, a blank id is passed through and never
        // replaced. The time is a zone-less LocalDateTime in the device's current zone, so dates
        // written under different zones may not compare in real order.
        val savedSearchWithUpdatedDate = savedSearch.copy(
            lastModified = Instant
                .fromEpochMilliseconds(timeProvider.nowMillis())
                .toLocalDateTime(TimeZone.currentSystemDefault()),
        )

        // For agents, the remote update gets the search as given, with no new updatedDate.
        // Stamping only happens on this local path.
        savedSearchLocalDataSource.update(savedSearch = savedSearchWithUpdatedDate)

        // The local path always returns success. Only the remote path can report a failure
        // Response.
        return Response.Success(Unit)
    }
}
