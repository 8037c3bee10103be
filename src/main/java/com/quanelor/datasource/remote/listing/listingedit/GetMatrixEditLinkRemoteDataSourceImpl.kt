/*
 * Implements the edit-link source by forwarding the listing ID to
 * GetMatrixEditLinkApiClient.getListingEditLink. It returns that call's Response as is, adding no
 * validation, mapping or error handling of its own.
 */
package com.quanelor.datasource.remote.listing.listingedit

import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingedit.ListingEditLink
import com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink.GetMatrixEditLinkApiClient

class GetMatrixEditLinkRemoteDataSourceImpl(
    private val apiClient: GetMatrixEditLinkApiClient
) : GetMatrixEditLinkRemoteDataSource {
    override suspend fun getMatrixEditLink(listingId: String): Response<ListingEditLink> =
        apiClient.getListingEditLink(listingId)
}
