package com.quanelor.interactor.savedsearch.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.core.util.UniqueIdProvider
import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.user.User
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.interactor.savedsearch.AddSavedSearchesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Interactor to add a list of Saved Searches.
 *
 * This interactor first checks the current user type.
 * If the user is an agent, it adds the Saved Searches to a remote data source.
 * If the user is not an agent, it adds the Saved Searches to a local data source.
 *
 * @property savedSearchRemoteDataSource Data source for remote Saved Search operations.
 * @property savedSearchLocalDataSource Data source for local Saved Search operations.
 * @property getCurrentUserInteractor Interactor to get the current user.
 * @property uniqueIdProvider Provider for generating unique IDs.
 * @property timeProvider Provider for the current time.
 */
class AddSavedSearchesInteractorImpl(
    private val savedSearchRemoteDataSource: SavedSearchRemoteDataSource,
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val uniqueIdProvider: UniqueIdProvider,
    private val timeProvider: TimeProvider,
) : AddSavedSearchesInteractor {
    /**
     * Executes the interactor to add the given Saved Searches.
     *
     * @param savedSearches Saved Searches to add.
     * @return Response indicating success or failure of the operation.
     */
    override suspend fun execute(savedSearches: List<SavedSearch>): Response<Unit> =
        when (getCurrentUserInteractor.execute()) {
            is User.Agent -> savedSearchRemoteDataSource.add(savedSearches = savedSearches)
            else -> addToLocalDataSource(savedSearches = savedSearches)
        }

    /**
     * Adds the Saved Searches to the local data source.
     *
     * For each Saved Search, a unique ID is generated if the current ID is blank,
     * and its date is set to the current time.
     *
     * @param savedSearches Saved Searches to add.
     * @return Success response.
     */
    private fun addToLocalDataSource(savedSearches: List<SavedSearch>): Response<Unit> {
        // An empty list writes nothing and still returns success. Each search is stamped and
        // stored on its own, so searches in one call can get different updatedDate values.
        for (search in savedSearches) {
            // A blank id (empty or whitespace only) is replaced with a fresh one from
            // uniqueIdProvider, and a non-blank id is kept. The time is turned into a zone-less
            // LocalDateTime in the device's current zone.
            val savedSearchWithUpdatedId = search.copy(
                id = search.id.ifBlank { uniqueIdProvider.execute() },
                lastModified = Instant
                    .fromEpochMilliseconds(timeProvider.nowMillis())
                    .toLocalDateTime(TimeZone.currentSystemDefault()),
            )

            // Only the copy is stored. The caller's list and its items are left unchanged.
            savedSearchLocalDataSource.add(savedSearch = savedSearchWithUpdatedId)
        }

        // The local path always reports success. Only agents, through the remote data source, can
        // get a failure Response.
        return Response.Success(Unit)
    }
}
