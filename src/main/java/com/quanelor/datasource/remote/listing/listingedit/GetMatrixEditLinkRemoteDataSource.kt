/*
 * Contract for fetching the edit link of a single listing, identified by its listing ID.
 */
package com.quanelor.datasource.remote.listing.listingedit

import com.quanelor.data.common.Response
import com.quanelor.data.listing.listingedit.ListingEditLink

interface GetMatrixEditLinkRemoteDataSource {
    suspend fun getMatrixEditLink(listingId: String): Response<ListingEditLink>
}
