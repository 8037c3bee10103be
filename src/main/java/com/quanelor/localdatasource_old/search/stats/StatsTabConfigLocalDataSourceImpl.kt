/*
 * Stores the stats tab configurations in the shared app preferences as a Gson JSON list of
 * StatsTabConfigLocalEntity, keeping each tab's label and only the keys of its listing status
 * groups. update maps the configs to entities and writes them. getAll reads the JSON back and asks
 * ListingStatusGroupLocalDataSource to turn each tab's keys into groups again, so the groups it
 * returns depend on that source at read time. clean removes the entry.
 */
package com.quanelor.localdatasource_old.search.stats

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor_old.datasource.local.search.stats.StatsTabConfigLocalDataSource
import com.quanelor.localdatasource.search.stats.StatsTabConfigLocalEntity
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME

class StatsTabConfigLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : StatsTabConfigLocalDataSource {

    /**
     * Only group keys are stored, so groups are rebuilt from the status group source on every read.
     * Returns an empty list when nothing has been stored.
     */
    override fun getAll(): List<StatsTabConfig> {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        val json = preferences.getString(STATS_TABS_CONFIGS_KEY, null) ?: return emptyList()
        // The TypeToken keeps the generic element type, which erasure would otherwise lose. This
        // lets Gson build StatsTabConfigLocalEntity objects rather than untyped maps.
        val type = object : TypeToken<List<StatsTabConfigLocalEntity>>() {}.type
        val localEntities: List<StatsTabConfigLocalEntity> = Gson().fromJson(json, type)
        // Tabs keep their stored order. Each tab's whole key list goes to the status group source
        // in one call.
        return localEntities.map {
            StatsTabConfig(it.label, listingStatusGroupLocalDataSource.getFromGroupKeys(it.groupKeys))
        }
    }

    override fun update(statsTabConfigs: List<StatsTabConfig>) {
        // Each group is reduced to its key, so a tab whose groups have keys a and b is stored as
        // its label plus ["a","b"].
        val localEntities = statsTabConfigs.map { statsTabConfig ->
            StatsTabConfigLocalEntity(statsTabConfig.label, statsTabConfig.groups.map { it.key })
        }
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        // The whole list is overwritten. An empty input stores "[]", which getAll reads as an
        // empty list, the same result as after clean.
        editor.putString(STATS_TABS_CONFIGS_KEY, Gson().toJson(localEntities))
        editor.apply()
    }

    override fun clean() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(STATS_TABS_CONFIGS_KEY)
        editor.apply()
    }

    companion object {
        private const val STATS_TABS_CONFIGS_KEY = "stats_tabs_configs"
    }
}
