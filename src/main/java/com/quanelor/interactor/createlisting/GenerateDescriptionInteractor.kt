package com.quanelor.interactor.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.photo.PhotoFeatures

/**
 * Builds a listing description from detected photo features, the address and the author's notes.
 * The result is wrapped in a Response.
 */
interface GenerateDescriptionInteractor {

    /**
     * @param photoFeatures - features detected on the listing photos
     *
     * @param address - formatted address
     *
     * @param notes - notes added from the author
     *
     * @return - the description for a listing
     */
    suspend fun execute(
        photoFeatures: PhotoFeatures,
        address: AddressString,
        notes: String
    ): Response<ListingDescriptionData>
}
