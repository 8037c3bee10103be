/*
 * Submits new listing data through the remote submit data source and hands back its Response,
 * which carries the MlsNumber on success. No local state is read or written here.
 */
package com.quanelor.interactor.createlisting.impl

import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.datasource.remote.createlisting.SubmitListingRemoteDataSource
import com.quanelor.interactor.createlisting.SubmitListingInteractor

internal class SubmitListingInteractorImpl(
    private val submitListingRemoteDataSource: SubmitListingRemoteDataSource
) : SubmitListingInteractor {

    override suspend fun execute(data: NewListingData): Response<MlsNumber> {
        return submitListingRemoteDataSource.submitListing(data)
    }
}
