/*
 * Gson model for the version-change reply. It holds the new version and board ID, a
 * string-to-string listing map, a message, and two flags named for clearing listings or saved
 * searches; every field defaults to empty or false.
 */
package com.quanelor.remotedatasource.version.service

import com.google.gson.annotations.SerializedName

data class GetVersionChangeResponse(
    @SerializedName("getVersionChangeResponse")
    val body: Body,
) {
    data class Body(
        @SerializedName("newVersion")
        val newVersion: String = "",
        @SerializedName("newBoardId")
        val newBoardId: String = "",
        @SerializedName("listingIds")
        val listingIds: Map<String, String> = mapOf(),
        @SerializedName("message")
        val message: String = "",
        @SerializedName("FLUSH_LISTINGS")
        val mustClearListings: Boolean = false,
        @SerializedName("FLUSH_SAVED_SEARCHES")
        val mustClearSavedSearches: Boolean = false,
    )
}
