package com.quanelor.data.listing.module

import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    abstract val title: String
    abstract val analyticsKey: String
    abstract val state: ListingModuleState

    /** エージェント用のタイトル・状態・Analytics キーを別に持つエージェント設定。 */
    @Serializable
    data class AgentSellerConfig(
        val agentTitle: String,
        val agentState: ListingModuleState,
        val agentAnalyticsKey: String,
        override val agents: List<Agent>,
    ) : AgentsConfig(agentTitle, agentState, agentAnalyticsKey)

    /** エージェント一覧を持つモジュール設定の共通基底。 */
    @Serializable
    sealed class AgentsConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
    ) : ListingModuleConfig() {
        /**
         * Abstract so each subclass declares agents in its own constructor.
         */
        abstract val agents: List<Agent>
    }
}
