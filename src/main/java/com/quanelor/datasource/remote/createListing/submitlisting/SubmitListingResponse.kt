/*
 * Models the submission reply; its listingId key is read into mlsNumber, which is empty when the
 * key is absent.
 */
package com.quanelor.datasource.remote.createListing.submitlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitListingResponse(
    @SerialName("listingId")
    val mlsNumber: String = ""
)
