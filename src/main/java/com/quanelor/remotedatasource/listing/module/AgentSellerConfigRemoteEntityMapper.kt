/*
 * Builds the agent-seller module config in the same way as the lister one: BaseConfig helpers read
 * the title, state and analytics key, and the "d" array supplies the agents.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.agent.Agent
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.listing.agent.ListingAgentRemoteEntityMapper

class AgentSellerConfigRemoteEntityMapper(
    private val listingAgentRemoteEntityMapper: ListingAgentRemoteEntityMapper
) : BaseConfig() {
    fun toAgentSellerConfig(config: Map<String, Any?>): ListingModuleConfig.AgentSellerConfig = ListingModuleConfig.AgentSellerConfig(
        title = getTitle(config),
        state = getModuleState(config),
        analyticsKey = getAnalyticsKey(config),
        agents = parseAgents(config)
    )

    /**
     * Entries that are not Maps are dropped instead of cast, so the agent list can be shorter than
     * the "d" array.
     */
    private fun parseAgents(config: Map<String, Any?>): List<Agent> = RemoteServiceUtil.toArray(config["d"])
        .filterIsInstance<Map<String, Any?>>()
        .map { listingAgentRemoteEntityMapper.toAgent(it) }
}
