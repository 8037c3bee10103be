/*
 * Keeps a list of ListingStatusGroup as JSON text under one key in a named settings store. update
 * replaces the whole list and clean wipes the store. getAll decodes the list or returns the
 * caller's default. The three lookups filter getAll's result using an empty default, so they
 * return an empty list until update has run.
 */
package com.quanelor.datasource.local.listing.status

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.russhwolf.settings.Settings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ListingStatusGroupLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : ListingStatusGroupLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "listing_status_groups"
        private const val LISTING_STATUS_GROUPS_KEY = "listing_status_groups_key"
    }

    override fun getAll(default: List<ListingStatusGroup>): List<ListingStatusGroup> {
        val settings = settingsFactory.create(DATA_SOURCE_NAME)

        // if nothing is stored yet return the default groups
        return settings.getString(LISTING_STATUS_GROUPS_KEY, "").takeIf { it.isNotBlank() }?.let {
            // Blank text also counts as nothing stored; any other text must be valid JSON for the
            // list, or decoding throws.
            Json.decodeFromString(
                ListSerializer(ListingStatusGroup.serializer()),
                it,
            )
        } ?: default
    }

    /**
     * Keeps groups with at least one status whose key is in listingStatusKeys, in stored order;
     * e.g. stored A{s1,s2} and B{s3} with keys [s2] give [A].
     */
    override fun getFromStatusKeys(listingStatusKeys: List<String>): List<ListingStatusGroup> {
        return getAll(emptyList()).filter { group ->
            group.statuses.any { status ->
                listingStatusKeys.contains(status.key)
            }
        }
    }

    /**
     * Matches on the group's own key; duplicate keys in the argument do not duplicate results.
     */
    override fun getFromGroupKeys(listingStatusGroupKeys: List<String>): List<ListingStatusGroup> {
        return getAll(emptyList()).filter { listingStatusGroupKeys.contains(it.key) }
    }

    /**
     * Like the other lookups, each call re-reads and decodes the store.
     */
    override fun getFromGroupTypes(listingStatusGroupType: List<ListingStatusGroupType>): List<ListingStatusGroup> {
        return getAll(emptyList()).filter { listingStatusGroupType.contains(it.type) }
    }

    override fun update(listingStatusGroups: List<ListingStatusGroup>) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(
                LISTING_STATUS_GROUPS_KEY,
                Json.encodeToString(ListSerializer(ListingStatusGroup.serializer()), listingStatusGroups),
            )
    }

    /**
     * Wipes the whole store, so getAll then returns its default and the lookups return empty
     * lists.
     */
    override fun clean() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }
}
