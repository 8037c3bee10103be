package com.quanelor.interactor.listing.listingedit

import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingedit.ListingEditLink

/**
 * Retrieves the link information needed to edit a specific agent listing.
 */
interface GetMatrixEditLinkInteractor {

    /**
     * Executes the request to get the agent listing edit link.
     *
     * @param listingId The id of the listing.
     * @return A [Response] of the request.
     */
    suspend fun execute(listingId: String): Response<ListingEditLink>
}
