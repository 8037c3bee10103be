/*
 * Generates a listing description by passing the detected photo features, the formatted address
 * and the author's notes unchanged to the remote description data source. Its Response, whether
 * success or failure, goes straight back to the caller, with no local caching or retry.
 */
package com.quanelor.interactor.createlisting.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.datasource.remote.createlisting.DescriptionFromAddressRemoteDataSource
import com.quanelor.interactor.createlisting.GenerateDescriptionInteractor

internal class GenerateDescriptionInteractorImpl(
    private val descriptionFromAddressRemoteDataSource: DescriptionFromAddressRemoteDataSource
) : GenerateDescriptionInteractor {

    override suspend fun execute(
        photoFeatures: PhotoFeatures,
        address: AddressString,
        notes: String
    ): Response<ListingDescriptionData> {
        return descriptionFromAddressRemoteDataSource.getDescription(
            photoFeatures,
            address,
            notes
        )
    }
}
