/*
 * Contract returning every agent listing config as a plain list.
 */
package com.quanelor.interactor_old.agent

import com.quanelor.data.user.agent.AgentListingConfig

interface GetAgentListingConfigsInteractor {
    fun execute(): List<AgentListingConfig>
}
