/*
 * Serializable result of an image analysis call, with every field defaulting to an empty string
 * when absent.
 */
package com.quanelor.datasource.remote.createListing.imagenalaytics

import kotlinx.serialization.Serializable

@Serializable
data class ImageAnalyticsResponse(
    val mmsId: String? = "",
    val description: String = "",
    val featuresCsv: String = ""
)
