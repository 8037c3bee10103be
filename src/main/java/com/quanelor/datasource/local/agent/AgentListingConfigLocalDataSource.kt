/*
 * Local store contract for agent listing configs: read all of them, update them with a list, or
 * clean them.
 */
package com.quanelor.datasource.local.agent

import com.quanelor.data.agent.AgentListingConfig

interface AgentListingConfigLocalDataSource {
    fun getAll(): List<AgentListingConfig>

    fun update(agentListingConfigs: List<AgentListingConfig>)

    fun clean()
}
