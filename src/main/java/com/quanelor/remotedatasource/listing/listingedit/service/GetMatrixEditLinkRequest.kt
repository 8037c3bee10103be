/*
 * Gson request model that wraps a listing id in a body object, keyed by the edit-link operation
 * name, with empty defaults.
 */
package com.quanelor.remotedatasource.listing.listingedit.service

import com.google.gson.annotations.SerializedName

data class GetMatrixEditLinkRequest(
    @SerializedName(KEY_REQUEST)
    val request: Body = Body()
) {
    data class Body(
        @SerializedName(KEY_LISTING_ID)
        val listingId: String = ""
    )

    companion object {
        private const val KEY_REQUEST = "getListingEditLink"
        private const val KEY_LISTING_ID = "listingId"
    }
}
