/*
 * Builds the agent-lister module config from a raw map: BaseConfig helpers read the title, state
 * and analytics key, and the injected ListingAgentRemoteEntityMapper turns each entry of the "d"
 * array into an Agent.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.listing.agent.ListingAgentRemoteEntityMapper

class AgentListerConfigRemoteEntityMapper(
    private val listingAgentRemoteEntityMapper: ListingAgentRemoteEntityMapper
) : BaseConfig() {
    fun toAgentListerConfig(config: Map<String, Any?>): ListingModuleConfig.AgentListerConfig = ListingModuleConfig.AgentListerConfig(
        title = getTitle(config),
        state = getModuleState(config),
        analyticsKey = getAnalyticsKey(config),
        agents = parseAgents(config)
    )

    private fun parseAgents(config: Map<String, Any?>): List<Agent> {
        val agents = RemoteServiceUtil.toArray(config["d"])
        // Every element of the "d" array must be a Map; nothing is filtered out first, so any
        // other kind of entry fails the cast.
        return agents.map { listingAgentRemoteEntityMapper.toAgent(it as Map<String, Any?>) }
    }
}
