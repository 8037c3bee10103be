package com.quanelor.interactor.savedsearch.impl

import com.quanelor.data.common.Response
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.data.user.User
import com.quanelor.datasource.local.savedsearch.SavedSearchLocalDataSource
import com.quanelor.datasource.remote.savedSearch.SavedSearchRemoteDataSource
import com.quanelor.interactor.savedsearch.GetSavedSearchesInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

/**
 * Implementation of [GetSavedSearchesInteractor] that retrieves saved searches either from a remote
 * data source or a local data source.
 *
 * If the current user is an agent, it fetches saved searches from the remote data source.
 * Otherwise, it fetches saved searches from the local data source.
 *
 * @property savedSearchRemoteDataSource Data source for remote Saved Search operations.
 * @property savedSearchLocalDataSource Data source for local Saved Search operations.
 * @property getCurrentUserInteractor Interactor to get the current user.
 */
class GetSavedSearchesInteractorImpl(
    private val savedSearchRemoteDataSource: SavedSearchRemoteDataSource,
    private val savedSearchLocalDataSource: SavedSearchLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
) : GetSavedSearchesInteractor {
    /**
     * Executes the interactor to retrieve saved searches.
     *
     * @return Response containing SavedSearches.
     */
    override suspend fun execute(): Response<SavedSearches> = when (getCurrentUserInteractor.execute()) {
        is User.Agent -> savedSearchRemoteDataSource.getAll()
        else -> Response.Success(savedSearchLocalDataSource.getAll())
    }
}
