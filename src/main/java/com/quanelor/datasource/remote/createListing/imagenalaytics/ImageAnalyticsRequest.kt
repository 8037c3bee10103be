/*
 * Serializable JSON body posted by ImageAnalyticsApiClient, holding the base64 image and the full
 * address.
 */
package com.quanelor.datasource.remote.createListing.imagenalaytics

import kotlinx.serialization.Serializable

@Serializable
data class ImageAnalyticsRequest(
    val b64Image: String,
    val address: String,
)
