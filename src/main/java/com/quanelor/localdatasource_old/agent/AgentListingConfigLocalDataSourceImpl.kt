/*
 * Stores agent listing configs in SharedPreferences as a Gson JSON list. Each entry keeps a label
 * and the keys of its status groups, not the groups themselves. On reading, the keys are turned
 * back into groups through the listing status group data source, so a config is rebuilt only from
 * groups that source still knows.
 */
package com.quanelor.localdatasource_old.agent

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.data.user.agent.AgentListingConfig
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor_old.datasource.local.agent.AgentListingConfigLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME

class AgentListingConfigLocalDataSourceImpl(
    private val context: Context,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : AgentListingConfigLocalDataSource {

    override fun getAll(): List<AgentListingConfig> {
        val localEntities = getAgentListingConfigLocalEntities()
        return localEntities.map {
            AgentListingConfig(
                label = it.label,
                groups = listingStatusGroupLocalDataSource.getFromGroupKeys(it.groupKeys)
            )
        }.filter { it.groups.toStatuses().isNotEmpty() }
    }

    private fun getAgentListingConfigLocalEntities(): List<AgentListingConfigLocalEntity> {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        // When nothing has been saved yet, or after clean(), reading gives an empty list.
        val json = preferences.getString(AGENT_LISTING_CONFIGS_KEY, null) ?: return emptyList()
        // The TypeToken keeps the generic element type, so Gson builds
        // AgentListingConfigLocalEntity objects rather than maps.
        val type = object : TypeToken<List<AgentListingConfigLocalEntity>>() {}.type
        return Gson().fromJson(json, type)
    }

    override fun update(agentListingConfigs: List<AgentListingConfig>) {
        val localEntities = agentListingConfigs.map {
            AgentListingConfigLocalEntityMapper().toLocalEntity(it)
        }
        val json = Gson().toJson(localEntities)
        // If toJson gives no string, the stored value is left as it was.
        if (json != null) {
            val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(AGENT_LISTING_CONFIGS_KEY, json)
            // apply() writes asynchronously, and a read right after it sees the new value in
            // memory.
            editor.apply()
        }
    }

    /**
     * Removing the key makes getAll() return an empty list.
     */
    override fun clean() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(AGENT_LISTING_CONFIGS_KEY)
        editor.apply()
    }

    companion object {
        private const val AGENT_LISTING_CONFIGS_KEY = "agent_listing_configs"
    }
}
