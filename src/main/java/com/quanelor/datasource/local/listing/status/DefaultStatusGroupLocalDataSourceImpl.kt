/*
 * Keeps a list of ListingStatusGroup as JSON text in a settings store whose name is also the key
 * it is stored under. update overwrites the whole list, getAll decodes it back, and clean empties
 * the store.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DefaultStatusGroupLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : DefaultStatusGroupLocalDataSource {
    companion object {
        private const val DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY =
            "default_search_listing_status_groups"
    }

    override fun getAll(): List<ListingStatusGroup> {
        // With nothing stored, the fallback "[]" decodes to an empty list; stored text that is not
        // valid JSON for the list makes decodeFromString throw.
        return Json.decodeFromString(
            ListSerializer(ListingStatusGroup.serializer()),
            settingsFactory.create(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY)
                .getString(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY, "[]"),
        )
    }

    override fun update(listingStatusGroups: List<ListingStatusGroup>) {
        settingsFactory.create(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY)
            .putString(
                DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY,
                Json.encodeToString(ListSerializer(ListingStatusGroup.serializer()), listingStatusGroups),
            )
    }

    override fun clean() {
        // Clears every key in that store, not just the one list key.
        settingsFactory.create(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY).clear()
    }
}
