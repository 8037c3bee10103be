/*
 * Returns all agent listing configs straight from the local data source, synchronously, with no
 * filtering or remote fetch here, so contents and order are whatever that source gives.
 */
package com.quanelor.interactor_old.agent.impl

import com.quanelor.data.user.agent.AgentListingConfig
import com.quanelor.interactor_old.agent.GetAgentListingConfigsInteractor
import com.quanelor.interactor_old.datasource.local.agent.AgentListingConfigLocalDataSource

internal class GetAgentListingConfigsInteractorImpl internal constructor(
    private val agentListingConfigLocalDataSource: AgentListingConfigLocalDataSource,
) : GetAgentListingConfigsInteractor {
    override fun execute(): List<AgentListingConfig> {
        return agentListingConfigLocalDataSource.getAll()
    }
}
