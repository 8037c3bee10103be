/*
 * Models a listing submission body for kotlinx.serialization; four of its five properties are sent
 * under different JSON key names.
 */
package com.quanelor.datasource.remote.createListing.submitlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to empty, so keys that are absent decode as empty values.
 */
@Serializable
data class SubmitListingRequest(
    val clip: String = "",
    @SerialName("propertyDescription")
    val listingDescription: String = "",
    @SerialName("voiceMemo")
    val notes: String = "",
    @SerialName("mmsKey_Descriptions")
    val photoDescriptions: Map<String, String> = emptyMap(),
    @SerialName("featuresFromPhotosCsv")
    val features: String = ""
)
