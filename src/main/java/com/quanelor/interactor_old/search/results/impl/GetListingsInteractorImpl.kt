/*
 * Runs a listing search by handing the criteria map straight to the remote data source, with no
 * checks or changes along the way.
 */
package com.quanelor.interactor_old.search.results.impl

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor_old.search.results.GetListingsInteractor

class GetListingsInteractorImpl(private val dataSource: GetListingsRemoteDataSource) : GetListingsInteractor {

    override suspend fun getListings(criteria: Map<String, Any?>): Response<ListingSearchResult> {
        // Whatever Response the data source produces, success or failure, goes back to the caller
        // unchanged.
        return dataSource.getListings(criteria)
    }
}
