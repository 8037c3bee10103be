/*
 * Keeps the list of stats tab configs as one Gson JSON string under a fixed key in the "appStateZ"
 * shared preferences. update maps each StatsTabConfig to a StatsTabConfigLocalEntity and
 * serializes the whole list. getAll parses that string back and resolves each entity's group keys
 * through listingStatusGroupLocalDataSource. Each update replaces the earlier list, and clean
 * deletes it, so later reads return an empty list.
 */
package com.quanelor.localdatasource.search.stats

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.search.stats.StatsTabConfig
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.search.stats.StatsTabConfigLocalDataSource

class StatsTabConfigLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : StatsTabConfigLocalDataSource {

    /**
     * Rebuilds configs in stored order: the label is copied and the group keys are passed to
     * getFromGroupKeys. A missing or empty store gives an empty list.
     */
    override fun getAll(): List<StatsTabConfig> {
        val statsTabConfigList = mutableListOf<StatsTabConfig>()
        val statsTabConfigLocalEntities = getStatsTabConfigLocalEntities()
        statsTabConfigLocalEntities.forEach { statsTabConfigLocalEntity ->
            statsTabConfigList.add(
                StatsTabConfig(
                    statsTabConfigLocalEntity.label,
                    listingStatusGroupLocalDataSource.getFromGroupKeys(statsTabConfigLocalEntity.groupKeys)
                )
            )
        }
        return statsTabConfigList
    }

    private fun getStatsTabConfigLocalEntities(): List<StatsTabConfigLocalEntity> {
        val sharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val statsTabConfigs = sharedPreferences.getString(STATS_TABS_CONFIGS_KEY, null)
        statsTabConfigs?.let {
            // The TypeToken keeps the generic element type; with a plain List class Gson would not
            // build StatsTabConfigLocalEntity elements.
            val type = object : TypeToken<List<StatsTabConfigLocalEntity>>() {}.type
            return Gson().fromJson(statsTabConfigs, type)
        }
        // Reached only when the key has never been written or was removed by clean.
        return listOf()
    }

    /**
     * Overwrites the stored list as a whole. An empty input stores "[]", which getAll reads back
     * as an empty list.
     */
    override fun update(statsTabConfigs: List<StatsTabConfig>) {
        val statsTabConfigLocalEntities: MutableList<StatsTabConfigLocalEntity> = mutableListOf()
        statsTabConfigs.forEach { statsTabConfig ->
            statsTabConfigLocalEntities.add(StatsTabConfigLocalEntityMapper().toLocalEntity(statsTabConfig))
        }
        val serializedStatsTabConfigLocalEntities = Gson().toJson(statsTabConfigLocalEntities)
        serializedStatsTabConfigLocalEntities?.let {
            val sharedPreferences =
                context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(STATS_TABS_CONFIGS_KEY, it)
            editor.apply()
        }
    }

    /**
     * Removes only this key; other entries in "appStateZ" stay.
     */
    override fun clean() {
        val sharedPreferences =
            context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(STATS_TABS_CONFIGS_KEY)
        editor.apply()
    }

    companion object {
        private const val STATS_TABS_CONFIGS_KEY = "stats_tabs_configs"
    }
}
