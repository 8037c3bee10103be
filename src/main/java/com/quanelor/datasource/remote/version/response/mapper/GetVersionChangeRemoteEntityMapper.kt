/*
 * Turns a version-change response body into a VersionChange by copying the new version, board id
 * and message straight across, moving the two flush flags into the mustClear fields, and
 * flattening the map of old to new listing ids into a list.
 */
package com.quanelor.datasource.remote.version.response.mapper

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.version.VersionChange
import com.quanelor.datasource.remote.version.response.GetVersionChangeResponse

/**
 * Keeps no fields, so one instance can serve any number of calls.
 */
class GetVersionChangeRemoteEntityMapper {
    fun toEntity(body: GetVersionChangeResponse.Body): VersionChange {
        return VersionChange(
            newVersion = body.newVersion,
            newBoardId = body.newBoardId,
            listingIds = body.listingIds.parseListingIdChange(),
            message = body.message,
            mustClearListings = body.flags.flushListing,
            mustClearSavedSearches = body.flags.flushSavedSearches,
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
     *  { listingId = <listing_id>, newListingId = <listing_id> },
     *  ...,
     *  { listingId = <listing_id>, newListingId = <listing_id> }
     * )
     *```
     */

    private fun Map<String, String>.parseListingIdChange(): List<ListingIdChange> {
        // Each map entry becomes one ListingIdChange, in the map's iteration order, so {"a": "b"}
        // gives a single change from a to b, and an empty map gives an empty list.
        return map { listingIdChange ->
            ListingIdChange(
                listingId = listingIdChange.key,
                newListingId = listingIdChange.value
            )
        }
    }
}
