/*
 * Gson model for the outgoing version-change request, with the version and listing IDs nested
 * under a getVersionChange key.
 */
package com.quanelor.remotedatasource.version.service

import com.google.gson.annotations.SerializedName

data class GetVersionChangeRequest(
    @SerializedName("getVersionChange")
    val request: Body,
) {
    data class Body(
        @SerializedName("version")
        val version: String = "",
        @SerializedName("listingIds")
        val listingIds: List<String> = emptyList(),
    )
}
