package com.quanelor.interactor.savedsearch.impl

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.user.User
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.interactor.savedsearch.RemoveSavedSearchesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

/**
 * Interactor to remove a list of Saved Searches.
 *
 * This interactor first checks the current user type.
 * If the user is an agent, it removes the Saved Searches from a remote data source.
 * If the user is not an agent, it removes the Saved Searches from a local data source.
 *
 * @property savedSearchRemoteDataSource Data source for remote Saved Search operations.
 * @property savedSearchLocalDataSource Data source for local Saved Search operations.
 * @property getCurrentUserInteractor Interactor to get the current user.
 */
class RemoveSavedSearchesInteractorImpl(
    private val savedSearchRemoteDataSource: SavedSearchRemoteDataSource,
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
) : RemoveSavedSearchesInteractor {
    /**
     * Executes the interactor to remove the given Saved Searches.
     *
     * @param savedSearches Saved Searches to remove.
     * @return Response indicating success or failure of the operation.
     */
    override suspend fun execute(savedSearches: List<SavedSearch>): Response<Unit> =
        when (getCurrentUserInteractor.execute()) {
            is User.Agent -> savedSearchRemoteDataSource.remove(savedSearches = savedSearches)
            else -> {
                // The whole list goes to the local data source in one call. Adding, by contrast,
                // stores searches one at a time.
                savedSearchLocalDataSource.remove(savedSearches = savedSearches)

                // The local path always reports success. For agents, the remote Response is
                // returned unchanged, so failures only come from there.
                Response.Success(Unit)
            }
        }
}
