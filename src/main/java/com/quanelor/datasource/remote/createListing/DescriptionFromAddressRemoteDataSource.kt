/*
 * Declares a suspending remote call that builds listing description data from photo features, an
 * address string and free-text notes, with the result wrapped in a Response.
 */
package com.quanelor.datasource.remote.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.photo.PhotoFeatures

interface DescriptionFromAddressRemoteDataSource {
    suspend fun getDescription(photoFeatures: PhotoFeatures, address: AddressString, notes: String): Response<ListingDescriptionData>
}
