/*
 * Declares a suspending remote call that analyzes one base64-encoded photo together with an
 * address and returns photo analytics wrapped in a Response.
 */
package com.quanelor.datasource.remote.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64

interface ImageAnalyticsRemoteDataSource {
    suspend fun getPhotoAnalytics(photo: PhotoBase64, address: AddressString): Response<PhotoAnalytics>
}
