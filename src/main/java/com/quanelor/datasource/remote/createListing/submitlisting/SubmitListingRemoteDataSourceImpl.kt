/*
 * Meets the submit-listing data source contract by passing each call to SubmitListingApiClient,
 * which already returns token failures and thrown errors as Response.Failure.
 */
package com.quanelor.datasource.remote.createListing.submitlisting

import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.datasource.remote.createlisting.SubmitListingRemoteDataSource

internal class SubmitListingRemoteDataSourceImpl(
    private val submitListingApiClient: SubmitListingApiClient,
) : SubmitListingRemoteDataSource {
    override suspend fun submitListing(data: NewListingData): Response<MlsNumber> =
        submitListingApiClient.submitListing(data)
}
