package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    abstract val analyticsKey: String
    abstract val state: ListingModuleState
    abstract val title: String

    /**
     * Constructor values are passed up as AgentsConfig's title, state and analyticsKey, so they
     * serve as the overridden abstract properties.
     */
    @Serializable
    data class AgentListerConfig(
        val agentTitle: String,
        val agentState: ListingModuleState,
        val agentAnalyticsKey: String,
        override val agents: List<Agent>
    ) : AgentsConfig(
        title = agentTitle,
        state = agentState,
        analyticsKey = agentAnalyticsKey
    )
}
