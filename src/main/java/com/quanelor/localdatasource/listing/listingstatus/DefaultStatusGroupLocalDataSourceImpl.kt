/*
 * Keeps the listing status groups chosen as default search groups, storing only their keys as a
 * string set under one entry of the "appStateZ" preferences file. Reading resolves those keys
 * through the injected group data source. Only groups still in that source's stored list come
 * back, in that source's order. update and clean touch only this one entry and leave other data in
 * the shared file alone.
 */
package com.quanelor.localdatasource.listing.listingstatus

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource

class DefaultStatusGroupLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
): DefaultStatusGroupLocalDataSource {

    override fun getAll(): List<ListingStatusGroup> {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // With no stored set, an empty list is returned instead of querying the group source.
        return sharedPreferences.getStringSet(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY, null)
            ?.toList()?.let {
                listingStatusGroupLocalDataSource.getFromGroupKeys(it)
            } ?: listOf()
    }

    override fun update(listingStatusGroups: List<ListingStatusGroup>) {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            // Only keys are saved, and converting to a set merges duplicate keys.
            val defaultSearchListingStatusGroupKeys = listingStatusGroups.map { it.key }
            putStringSet(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY, defaultSearchListingStatusGroupKeys.toSet())
        }
    }

    override fun clean() {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            remove(DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY)
        }
    }

    companion object {
        private const val DEFAULT_SEARCH_LISTING_STATUS_GROUPS_KEY = "default_search_listing_status_groups"
    }

}
