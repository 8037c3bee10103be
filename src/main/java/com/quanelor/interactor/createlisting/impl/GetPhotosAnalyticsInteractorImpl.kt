/*
 * Fetches analytics for one base64 photo and its address from the remote source. On success, it
 * upper-cases the first character of each detected feature name. A failure Response passes through
 * untouched.
 */
package com.quanelor.interactor.createlisting.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.datasource.remote.createlisting.ImageAnalyticsRemoteDataSource
import com.quanelor.interactor.createlisting.GetPhotosAnalyticsInteractor
import java.util.Locale

internal class GetPhotosAnalyticsInteractorImpl (
    private val dataSource: ImageAnalyticsRemoteDataSource
) : GetPhotosAnalyticsInteractor {

    override suspend fun execute(
        photo: PhotoBase64,
        address: AddressString
    ): Response<PhotoAnalytics> {
        val response = dataSource.getPhotoAnalytics(photo, address)

        if (response is Response.Success) return Response.Success(capitalizeFirstLetterOfFeatures(response.value))

        return response
    }

    /**
     * copy keeps every other PhotoAnalytics field as it was and swaps in only a new PhotoFeatures,
     * whose values stay in their original order.
     */
    private fun capitalizeFirstLetterOfFeatures(photoAnalytics: PhotoAnalytics) =
        photoAnalytics.copy(
            features = PhotoFeatures(
                photoAnalytics.features.values.map { feature ->
                    feature.replaceFirstChar {
                        // Locale.ROOT keeps the result independent of the device language, so
                        // "kitchen" becomes "Kitchen". An empty feature string stays empty because
                        // there is no first character to replace.
                        it.uppercase(
                            Locale.ROOT
                        )
                    }
                }
            )
        )
}
