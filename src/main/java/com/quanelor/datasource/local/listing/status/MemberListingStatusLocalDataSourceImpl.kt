/*
 * Stores a list of ListingStatusGrouping as one JSON string in a named settings store. update
 * serializes and overwrites the full list, and getAll parses it back. clean clears the store,
 * after which getAll returns an empty list.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGrouping
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MemberListingStatusLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : MemberListingStatusLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "member_listing_status_db"
        private const val MEMBER_LISTING_STATUS_GROUPINGS_KEY = "member_listing_status_groupings"
    }

    /**
     * Decodes the JSON text that update last stored under MEMBER_LISTING_STATUS_GROUPINGS_KEY; an
     * empty list when nothing is stored.
     */
    override fun getAll(): List<ListingStatusGrouping> {
        // Stored text that is not valid JSON for this list makes decodeFromString throw rather
        // than fall back.
        return Json.decodeFromString(
            ListSerializer(ListingStatusGrouping.serializer()),
            settingsFactory.create(DATA_SOURCE_NAME)
                .getString(MEMBER_LISTING_STATUS_GROUPINGS_KEY, "[]"),
        )
    }

    /**
     * Replaces the stored list rather than merging; an empty argument stores an empty JSON array.
     */
    override fun update(listingStatusGrouping: List<ListingStatusGrouping>) {
        val groupingStatusesString =
            Json.encodeToString(ListSerializer(ListingStatusGrouping.serializer()), listingStatusGrouping)

        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(
                MEMBER_LISTING_STATUS_GROUPINGS_KEY,
                groupingStatusesString,
            )
    }

    override fun clean() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }
}
