/*
 * Local storage contract for agent listing configs, with read all, update and clean.
 */
package com.quanelor.interactor_old.datasource.local.agent

import com.quanelor.data.user.agent.AgentListingConfig

interface AgentListingConfigLocalDataSource {
    fun getAll(): List<AgentListingConfig>
    fun update(statsTabConfigs: List<AgentListingConfig>)
    fun clean()
}
