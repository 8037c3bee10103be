package com.quanelor.datasource.remote.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber

/**
 * Callers get the MlsNumber only by unwrapping Response, so check for failure first.
 */
interface SubmitListingRemoteDataSource {

    /**
     * This api will submit new listing data.
     *
     * @return [MlsNumber] of new listing.
     */
    suspend fun submitListing(data: NewListingData): Response<MlsNumber>
}
