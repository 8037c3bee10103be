/*
 * Implements ImageAnalyticsRemoteDataSource by handing the photo and address to
 * ImageAnalyticsApiClient and returning its result.
 */
package com.quanelor.datasource.remote.createListing.imagenalaytics

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.datasource.remote.createlisting.ImageAnalyticsRemoteDataSource

class ImageAnalyticsRemoteDataSourceImpl(private val imageAnalyticsApiClient: ImageAnalyticsApiClient) :
    ImageAnalyticsRemoteDataSource {

    override suspend fun getPhotoAnalytics(
        photo: PhotoBase64,
        address: AddressString,
    ): Response<PhotoAnalytics> {
        val photoAnalytics = imageAnalyticsApiClient.getData(photo, address)

        // A success is rewrapped with the same value and a failure is returned unchanged, so no
        // errors are mapped at this layer.
        return when (photoAnalytics) {
            is Response.Success -> Response.Success(photoAnalytics.value)
            is Response.Failure -> photoAnalytics
        }
    }
}
