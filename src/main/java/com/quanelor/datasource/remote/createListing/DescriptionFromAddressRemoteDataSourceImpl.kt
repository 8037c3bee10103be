/*
 * Passes the photo features, address and notes straight to the API client and returns its result,
 * changing nothing in the request; no caching, retry or validation happens here.
 */
package com.quanelor.datasource.remote.createListing

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.datasource.remote.createlisting.DescriptionFromAddressRemoteDataSource

class DescriptionFromAddressRemoteDataSourceImpl(
    private val descriptionFromAddressApiClient: DescriptionFromAddressApiClient
) : DescriptionFromAddressRemoteDataSource {
    override suspend fun getDescription(
        photoFeatures: PhotoFeatures,
        address: AddressString,
        notes: String,
    ): Response<ListingDescriptionData> {
        val response = descriptionFromAddressApiClient.getDescription(photoFeatures, address, notes)

        // The when covers both Response cases: a Success is rebuilt around the same
        // response.value, while a Failure is returned as the same object.
        return when (response) {
            is Response.Success -> Response.Success(response.value)
            is Response.Failure -> response
        }
    }
}
