/*
 * Saves member listing status groupings in the "appStateZ" preferences file as JSON. Each grouping
 * is stored as a ListingStatusGroupingLocalEntity holding only a label and group keys. On read,
 * each entity is rebuilt into a ListingStatusGrouping by resolving its keys through the injected
 * group data source. Groups that source no longer holds drop out of the grouping. update converts
 * groupings with ListingStatusGroupingLocalEntityMapper before writing, and clean removes only
 * this entry.
 */
package com.quanelor.localdatasource.listing.listingstatus

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.listing.listingstatus.ListingStatusGrouping
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSource

class MemberListingStatusLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : MemberListingStatusLocalDataSource {

    override fun getAll(): List<ListingStatusGrouping> {
        // Within each grouping, groups come back in the group source's stored order rather than in
        // the saved key order.
        return getGroupsLocalEntities().map {
            ListingStatusGrouping(
                it.label,
                listingStatusGroupLocalDataSource.getFromGroupKeys(it.groupKeys)
            )
        }
    }

    /**
     * Returns an empty list when nothing is stored; the TypeToken keeps the entity element type
     * for Gson.
     */
    private fun getGroupsLocalEntities(): List<ListingStatusGroupingLocalEntity> {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(MEMBER_LISTING_STATUS_GROUPINGS_KEY, null)
        json?.let {
            val type = object : TypeToken<List<ListingStatusGroupingLocalEntity>>() {}.type
            return Gson().fromJson(it, type)
        }
        return listOf()
    }

    override fun update(listingStatusGrouping: List<ListingStatusGrouping>) {
        val groupEntities =
            listingStatusGrouping.map { ListingStatusGroupingLocalEntityMapper().toLocalEntity(it) }
        // The previous JSON is overwritten as a whole, so the stored list always matches the
        // latest call.
        Gson().toJson(groupEntities)?.let { json ->
            val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            sharedPreferences.edit {
                putString(MEMBER_LISTING_STATUS_GROUPINGS_KEY, json)
            }
        }
    }

    override fun clean() {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            remove(MEMBER_LISTING_STATUS_GROUPINGS_KEY)
        }
    }

    companion object {
        private const val MEMBER_LISTING_STATUS_GROUPINGS_KEY = "member_listing_status_groupings"
    }

}
