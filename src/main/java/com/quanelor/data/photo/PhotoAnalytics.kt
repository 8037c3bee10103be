/*
 * Serializable photo record whose defaults let decoding succeed when fields are missing.
 */
package com.quanelor.data.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoAnalytics(
    val mmsId: String = "",
    val description: String = "",
    val features: PhotoFeatures = PhotoFeatures()
)
