/*
 * Builds the agent seller module config in the same way as the lister config: common title, state
 * and analytics key from BaseConfigMapper, plus agents mapped from the array under d.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.user.agent.Agent
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.listing.agent.ListingAgentRemoteEntityMapper

class AgentSellerConfigRemoteEntityMapper(
    private val listingAgentRemoteEntityMapper: ListingAgentRemoteEntityMapper
) : BaseConfigMapper() {

    fun toAgentSellerConfig(config: Map<String, Any?>): ListingModuleConfig.AgentSellerConfig {
        return ListingModuleConfig.AgentSellerConfig(
            agentTitle = getTitle(config),
            agentState = getModuleState(config),
            agentAnalyticsKey = getAnalyticsKey(config),
            agents = parseAgents(config)
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseAgents(config: Map<String, Any?>): List<Agent> {
        // filterIsInstance checks only that an element is a Map, since its key and value types are
        // erased; non-map elements are dropped silently, so an array of three holding one string
        // gives two agents.
        return RemoteServiceUtil.toArray(config["d"])
            .filterIsInstance<Map<String, Any?>>()
            .map { listingAgentRemoteEntityMapper.toAgent(it) }
    }

}
