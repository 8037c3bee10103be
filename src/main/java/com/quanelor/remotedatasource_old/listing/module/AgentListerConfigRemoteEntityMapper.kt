/*
 * Builds the agent lister module config: title, state and analytics key come from the shared
 * BaseConfigMapper readers, and agents are mapped one by one from the array under d through the
 * injected ListingAgentRemoteEntityMapper.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.user.agent.Agent
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.listing.agent.ListingAgentRemoteEntityMapper

class AgentListerConfigRemoteEntityMapper(
    private val listingAgentRemoteEntityMapper: ListingAgentRemoteEntityMapper
) : BaseConfigMapper() {

    fun toAgentListerConfig(config: Map<String, Any?>): ListingModuleConfig.AgentListerConfig {
        return ListingModuleConfig.AgentListerConfig(
            agentTitle = getTitle(config),
            agentState = getModuleState(config),
            agentAnalyticsKey = getAnalyticsKey(config),
            agents = parseAgents(config)
        )
    }

    private fun parseAgents(config: Map<String, Any?>): List<Agent> {
        // Elements are cast rather than filtered, so an element that is not a map ends the mapping
        // with a ClassCastException.
        return RemoteServiceUtil.toArray(config["d"])
            .map { listingAgentRemoteEntityMapper.toAgent(it as Map<String, Any?>) }
    }

}
