package com.quanelor.interactor_old.search.results.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.Photo
import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor_old.search.results.GetListingPhotosInteractor

/**
 * Thin delegate to the remote data source, so its Response, including any failure, is returned
 * unchanged.
 */
class GetListingPhotosInteractorImpl(private val dataSource: GetListingsRemoteDataSource) : GetListingPhotosInteractor {
    /**
     * No empty check happens here; the listingId reaches the data source as is.
     */
    override suspend fun execute(listingId: String): Response<List<Photo>> {
        return dataSource.getListingPhotos(listingId)
    }
}
