package com.quanelor.datasource.remote.version.response.mapper

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.remote.version.response.GetVersionChangeResponse

internal class GetVersionChangeRemoteEntityMapper {
    /**
     * The nested flags are flattened onto VersionChange, and the listing id map is turned into a
     * list.
     */
    fun toEntity(body: GetVersionChangeResponse.Body): VersionChange {
        return VersionChange(
            newVersion = body.newVersion,
            newBoardId = body.newBoardId,
            listingIdChanges = body.listingIds.parseListingIdChange(),
            message = body.message,
            flushListing = body.flags.flushListing,
            flushSavedSearches = body.flags.flushSavedSearches,
        )
    }

    /**
     * [Map] representation:
     *```
     * {
     *  "<old_listing_id>": "<new_listing_id>",
     *  ...,
     *  "<old_listing_id>": "<new_listing_id>"
     * }
     * ```
     *
     *```
     * [Entity] representation:
     * ```
     * List(
     *  { oldId = <listing_id>, newId = <listing_id> },
     *  ...,
     *  { oldId = <listing_id>, newId = <listing_id> }
     * )
     *```
     */

    private fun Map<String, String>.parseListingIdChange(): List<ListingIdChange> {
        // Map keys are unique, so each old id yields at most one change, though two old ids may
        // share a new id. The list follows the map's iteration order, and an empty map gives an
        // empty list.
        return map { listingIdChange ->
            ListingIdChange(
                oldId = listingIdChange.key,
                newId = listingIdChange.value
            )
        }
    }
}
