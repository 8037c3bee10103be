/*
 * Fetches the edit link for one listing by passing the listing id straight to the remote data
 * source and returning its Response unchanged, with no extra checks.
 */
package com.quanelor.interactor.listing.listingedit.impl

import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingedit.ListingEditLink
import com.quanelor.datasource.remote.listing.listingedit.GetMatrixEditLinkRemoteDataSource
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor

class GetMatrixEditLinkInteractorImpl(
    private val dataSource: GetMatrixEditLinkRemoteDataSource,
) : GetMatrixEditLinkInteractor {
    override suspend fun execute(listingId: String): Response<ListingEditLink> = dataSource.getMatrixEditLink(listingId)
}
