/*
 * Declares a suspending submit step that takes new listing data and returns a Response carrying an
 * MlsNumber.
 */
package com.quanelor.interactor.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber

interface SubmitListingInteractor {

    /**
     * @return instance of [MlsNumber]
     */
    suspend fun execute(data: NewListingData): Response<MlsNumber>
}
