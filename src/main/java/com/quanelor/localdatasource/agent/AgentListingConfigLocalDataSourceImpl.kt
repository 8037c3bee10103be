/*
 * Keeps the list of agent listing configs as one JSON string under a single key in the "appStateZ"
 * SharedPreferences file, which the other local data sources here also write to. update maps each
 * config through the mapper into label-and-group-key entities and writes them with Gson. getAll
 * parses them back and resolves each entity's group keys through the injected status group source.
 * clean removes the key, so a later getAll reads nothing and returns an empty list.
 */
package com.quanelor.localdatasource.agent

import android.content.Context
import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.agent.AgentListingConfig
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.datasource.local.agent.AgentListingConfigLocalDataSource
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource

class AgentListingConfigLocalDataSourceImpl(
        private val context: Context,
        private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource
) : AgentListingConfigLocalDataSource {

    companion object {
        private const val AGENT_LISTING_CONFIGS_KEY = "agent_listing_configs"
    }


    /**
     * A config is returned only if its resolved groups yield at least one status, so a config
     * whose keys match no groups, or only groups with no statuses, is dropped from the result.
     */
    override fun getAll() =
            getAgentListingConfigLocalEntities()
                    .map { AgentListingConfig(it.label, listingStatusGroupLocalDataSource.getFromGroupKeys(it.groupKeys)) }
                    .filter { it.groups.toStatuses().isNotEmpty() }


    private fun getAgentListingConfigLocalEntities(): List<AgentListingConfigLocalEntity> {

        val sharedPrefs = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val agentListingConfigs = sharedPrefs.getString(AGENT_LISTING_CONFIGS_KEY, null)

        return if (agentListingConfigs != null) {
            // The anonymous TypeToken subclass keeps the full generic list type that erasure would
            // otherwise lose, so Gson builds AgentListingConfigLocalEntity elements rather than
            // untyped maps.
            val type = object : TypeToken<List<AgentListingConfigLocalEntity>>() {}.type
            Gson().fromJson(agentListingConfigs, type)
        } else {
            emptyList()
        }
    }


    override fun update(agentListingConfigs: List<AgentListingConfig>) {

        val localEntity = agentListingConfigs
                .map { AgentListingConfigLocalEntityMapper().toLocalEntity(it) }

        // Each call overwrites the whole stored list rather than merging with it, and an empty
        // input list is stored as the JSON text [] instead of removing the key.
        Gson().toJson(localEntity)?.let {
            context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
                putString(AGENT_LISTING_CONFIGS_KEY, it)
            }
        }
    }


    override fun clean() {
        context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit {
            remove(AGENT_LISTING_CONFIGS_KEY)
        }
    }
}
