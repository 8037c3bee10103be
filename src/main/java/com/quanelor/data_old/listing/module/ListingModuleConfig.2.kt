package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    @Serializable
    sealed class AgentsConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String
    ) : ListingModuleConfig() {
        /**
         * Each subclass supplies its own agents list; the other fields come through this
         * constructor.
         */
        abstract val agents: List<Agent>
    }

    // The agent values also fill the inherited title, state and analyticsKey.
    @Serializable
    data class AgentSellerConfig(
        val agentTitle: String,
        val agentState: ListingModuleState,
        val agentAnalyticsKey: String,
        override val agents: List<Agent>
    ) : AgentsConfig(agentTitle, agentState, agentAnalyticsKey)
}
