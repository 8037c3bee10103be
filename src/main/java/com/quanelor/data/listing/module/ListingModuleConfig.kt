package com.quanelor.data.listing.module

import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

    /**
     * Each subclass supplies these values; the agent lister fills them from its own agent fields.
     */
    abstract val title: String
    abstract val analyticsKey: String
    abstract val state: ListingModuleState

    // Agent lister module; its agent title, state and analytics key also fill the base config fields.
    @Serializable
    data class AgentListerConfig(
        val agentTitle: String,
        val agentState: ListingModuleState,
        val agentAnalyticsKey: String,
        override val agents: List<Agent>,
    ) : AgentsConfig(
        title = agentTitle,
        state = agentState,
        analyticsKey = agentAnalyticsKey,
    )
}
