/*
 * Keeps a list of ListingStatus as JSON text under one key in a named settings store. update
 * overwrites the list, get decodes it, and clear wipes the store.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MyListingDefaultStatusesLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : MyListingDefaultStatusesLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "my_listing_default_status_db"
        private const val MY_LISTING_DEFAULT_STATUSES_KEY = "my_listing_default_statuses"
    }

    override fun get(): List<ListingStatus> {
        // A blank stored value counts as absent and yields an empty list; other text that is not
        // valid JSON for the list makes decoding throw.
        return settingsFactory.create(DATA_SOURCE_NAME).getString(MY_LISTING_DEFAULT_STATUSES_KEY).takeIf { it.isNotBlank() }?.let {
            Json.decodeFromString(
                ListSerializer(ListingStatus.serializer()),
                it,
            )
        } ?: emptyList()
    }

    override fun update(statuses: List<ListingStatus>) {
        val currentGroupingStatusesString =
            Json.encodeToString(ListSerializer(ListingStatus.serializer()), statuses)
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(
                MY_LISTING_DEFAULT_STATUSES_KEY,
                currentGroupingStatusesString,
            )
    }

    override fun clear() {
        // Clears every key in the store, after which get returns an empty list.
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }
}
