/*
 * Serializable record of one photo: base64 picture, analytics and a loading flag, each defaulted
 * so missing keys still deserialize.
 */
package com.quanelor.data.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoData(
    val picture: PhotoBase64 = PhotoBase64(),
    val analytics: PhotoAnalytics = PhotoAnalytics(),
    val isLoadingFeatures: Boolean = false,
) {
    fun isPictureEmpty(): Boolean = picture.data.isEmpty()

    fun getPictureData(): String = picture.data
}
