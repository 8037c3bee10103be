package com.quanelor.interactor.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64

/**
 * Analyzes one base64-encoded photo per call; the address is sent along with it.
 */
interface GetPhotosAnalyticsInteractor {
    /*
     * Returns the analytics detected on the given photo
     */
    suspend fun execute(photo: PhotoBase64, address: AddressString): Response<PhotoAnalytics>
}
