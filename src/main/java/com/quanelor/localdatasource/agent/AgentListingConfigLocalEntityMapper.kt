/*
 * Builds the local entity of an AgentListingConfig from its label and each group's key, in list
 * order.
 */
package com.quanelor.localdatasource.agent

import com.quanelor.data.agent.AgentListingConfig

class AgentListingConfigLocalEntityMapper {

    fun toLocalEntity(agentListingConfig: AgentListingConfig) = AgentListingConfigLocalEntity(
        label = agentListingConfig.label,
        groupKeys = agentListingConfig.groups.map { it.key }
    )
}
