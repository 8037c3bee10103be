/*
 * Saves the full list of listing status groups as one Gson JSON string under
 * "listing_status_groups" in the "appStateZ" preferences file. Each query method reloads and
 * parses the whole list through getAll, then filters it in memory. Results therefore keep the
 * stored order and reflect the latest update. update overwrites the entry, and clean removes only
 * that entry.
 */
package com.quanelor.localdatasource.listing.listingstatus

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.datasource.local.listing.listingstatus.ListingStatusGroupLocalDataSource

class ListingStatusGroupLocalDataSourceImpl(
    private val context: Context
) : ListingStatusGroupLocalDataSource {

    override fun getAll(): List<ListingStatusGroup> {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(LISTING_STATUS_GROUPS_KEY, null)
        json?.let {
            // The anonymous TypeToken subclass keeps the List element type, so Gson builds
            // ListingStatusGroup objects rather than untyped maps.
            val type = object : TypeToken<List<ListingStatusGroup>>() {}.type
            return Gson().fromJson(it, type)
        }
        // With nothing stored, an empty list is returned.
        return listOf()
    }

    override fun getFromStatusKeys(listingStatusKeys: List<String>): List<ListingStatusGroup> {
        // A group is kept when at least one of its statuses has a key in listingStatusKeys. For
        // example, keys ["a"] keep a group with statuses a and b but drop a group that has only c.
        return getAll().filter { listingStatusGroup ->
            val statuses = listingStatusGroup.statuses.filter { listingStatus ->
                listingStatusKeys.contains(listingStatus.key)
            }
            statuses.any()
        }
    }

    override fun getFromGroupKeys(listingStatusGroupKeys: List<String>): List<ListingStatusGroup> {
        // Results follow the stored group order, not the order of the keys passed in, and unknown
        // keys are ignored.
        return getAll().filter { listingStatusGroupKeys.contains(it.key) }
    }

    override fun getFromGroupTypes(listingStatusGroupType: List<ListingStatusGroupType>): List<ListingStatusGroup> {
        return getAll().filter { listingStatusGroupType.contains(it.type) }
    }

    override fun update(listingStatusGroups: List<ListingStatusGroup>) {
        Gson().toJson(listingStatusGroups)?.let { json ->
            val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            sharedPreferences.edit {
                putString(LISTING_STATUS_GROUPS_KEY, json)
            }
        }
    }

    override fun clean() {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            remove(LISTING_STATUS_GROUPS_KEY)
        }
    }

    companion object {
        private const val LISTING_STATUS_GROUPS_KEY = "listing_status_groups"
    }

}
