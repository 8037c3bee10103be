/*
 * Gathers the parts of a listing being created, each defaulting to an empty value, and exposes
 * views derived from its photos.
 */
package com.quanelor.data.createlisting

import com.quanelor.data.common.address.AddressString
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.photo.PhotoData
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.data.photo.Photos

data class NewListingData(
    val mlsNumber: MlsNumber = MlsNumber(),
    val address: AddressString = AddressString(),
    val descriptionData: ListingDescriptionData = ListingDescriptionData(),
    val notes: String = "",
    val photos: Photos = Photos()
) {
    /**
     * True if either the description is blank or there are no photos, so a single missing part
     * makes the listing count as empty.
     */
    val isEmpty: Boolean get() =
        descriptionData.description.isBlank() || photos.isEmpty()

    /**
     * Returns null when photos holds no values.
     */
    fun fistPhotoData(): PhotoData? = photos.values.firstOrNull()

    val photosFeatures: PhotoFeatures get() = photos.features

    companion object {
        // A fresh instance on every access
        val emptyInstance: NewListingData get() = NewListingData()
    }
}
