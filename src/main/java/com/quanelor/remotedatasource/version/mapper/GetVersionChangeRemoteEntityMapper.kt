/*
 * Turns a version-change response body into the VersionChange model, copying the other fields
 * unchanged.
 */
package com.quanelor.remotedatasource.version.mapper

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.version.VersionChange
import com.quanelor.remotedatasource.version.service.GetVersionChangeResponse

class GetVersionChangeRemoteEntityMapper {
    fun toEntity(body: GetVersionChangeResponse.Body): VersionChange {
        // A non-numeric version falls back to 0, for example "12" gives 12 and "abc" gives 0. Each
        // listing id entry becomes a ListingIdChange of its key and value.
        return VersionChange(
            newVersion = body.newVersion.toLongOrNull() ?: 0,
            newBoardId = body.newBoardId,
            listingIds = body.listingIds.map { ListingIdChange(it.key, it.value) },
            message = body.message,
            mustClearListings = body.mustClearListings,
            mustClearSavedSearches = body.mustClearSavedSearches
        )
    }
}
