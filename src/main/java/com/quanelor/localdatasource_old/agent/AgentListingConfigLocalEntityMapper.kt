/*
 * Turns a config into its stored form, keeping the label and replacing each group with its key.
 */
package com.quanelor.localdatasource_old.agent

import com.quanelor.data.user.agent.AgentListingConfig

class AgentListingConfigLocalEntityMapper {

    fun toLocalEntity(
        sgentListingConfig: AgentListingConfig
    ) = AgentListingConfigLocalEntity(
        label = sgentListingConfig.label,
        groupKeys = sgentListingConfig.groups.map { it.key }
    )
}
