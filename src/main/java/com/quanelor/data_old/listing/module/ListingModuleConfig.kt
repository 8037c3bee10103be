/*
 * Describes, as one sealed kotlinx.serialization hierarchy, the settings for each module shown on
 * a listing. Every variant carries a title, a ListingModuleState and an analytics key, plus its
 * own content. The two agent variants go through the intermediate AgentsConfig, which receives
 * those three values as constructor arguments and adds an agents list. Because the hierarchy is
 * sealed, a `when` over a config can cover every variant without an else branch.
 */
package com.quanelor.data_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.SourceInfo
import com.quanelor.data.listing.module.Document
import com.quanelor.data.listing.module.DynamicTable
import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.data.listing.module.TableItem
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    /**
     * Each concrete subclass overrides these three abstract values, directly or through
     * AgentsConfig.
     */
    abstract val analyticsKey: String
    abstract val state: ListingModuleState
    abstract val title: String

    /**
     * The agent-prefixed parameters are passed up to AgentsConfig, so title equals agentTitle,
     * state equals agentState, and analyticsKey equals agentAnalyticsKey.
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

    /**
     * Code that only needs the agents can match on this sealed type instead of on both agent
     * variants.
     */
    @Serializable
    sealed class AgentsConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String
    ) : ListingModuleConfig() {
        /**
         * Supplied by each agent variant's own constructor property.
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

    /**
     * The monthlyFee entries are the module's only content beyond the shared values.
     */
    @Serializable
    data class CalculatorConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val monthlyFee: List<LabelNumbers>,
    ) : ListingModuleConfig()

    /**
     * When a decoded payload omits moreLinkAfterFileCount, the default of 5 is used.
     */
    @Serializable
    data class DocumentsConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val documents: List<Document>,
        val moreLinkAfterFileCount: Int = 5,
    ) : ListingModuleConfig()

    /**
     * Same pattern as DocumentsConfig, but for DynamicTable rows: moreLinkAfterRowCount falls back
     * to 5 when absent.
     */
    @Serializable
    data class DynamicTableConfig(override val title: String, override val state: ListingModuleState, override val analyticsKey: String, val data: DynamicTable, val moreLinkAfterRowCount: Int = 5) : ListingModuleConfig()

    /**
     * Every parameter has a default, so EmptyConfig() needs no arguments and yields an empty
     * title, an empty key and a CLOSED state.
     */
    @Serializable
    data class EmptyConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "") : ListingModuleConfig()

    /**
     * History module.
     */
    @Serializable
    public data class HistoryConfig public constructor(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        public val daysOnMarket: Int,
        public val lastPriceDiff: Double,
        public val listingIds: List<String>,
        public val history: List<HistoryItem>,
    ) : ListingModuleConfig()

    /**
     * Without input values, the zoom is 15.0f and the timeout is 2000 milliseconds.
     */
    @Serializable
    data class MapConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val zoomLevel: Float = 15.0f,
        val mapTimeoutMilliseconds: Long = 2000,
    ) : ListingModuleConfig()

    /**
     * Holds several TableItem entries, with the same row-count default of 5 as DynamicTableConfig.
     */
    @Serializable
    data class MultipleTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val tables: List<TableItem>,
        val moreLinkAfterRowCount: Int = 5,
    ) : ListingModuleConfig() {
        // An empty companion gives the class a Companion object that extension functions can
        // attach to.
        companion object;
    }

    /**
     * Carries only the shared values and a single Url.
     */
    @Serializable
    data class OffMarketConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val url: Url,
    ) : ListingModuleConfig() {
        companion object
    }

    /**
     * Its payload is the list of OpenHouse entries.
     */
    @Serializable
    data class OpenHouseConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val openHouses: List<OpenHouse>,
    ) : ListingModuleConfig()

    /**
     * Has no payload beyond the three shared values.
     */
    @Serializable
    data class PrivatesNotesConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
    ) : ListingModuleConfig()

    /**
     * Fully defaulted like EmptyConfig, but its state defaults to ALWAYS_OPEN rather than CLOSED,
     * and sourceInfo defaults to a new SourceInfo().
     */
    @Serializable
    data class SourcesConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.ALWAYS_OPEN,
        override val analyticsKey: String = "",
        val sourceInfo: SourceInfo = SourceInfo(),
    ) : ListingModuleConfig()

    /**
     * Text configuration for listing modules whose content is a list of [LabelValue]s, with the
     * character count after which a "more" link is shown.
     */
    @Serializable
    data class TextConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: List<LabelValue>,
        val moreLinkAfterCharCount: Int,
    ) : ListingModuleConfig() {
        companion object;
    }

    // Web listing module: title, state, analytics key, URL, request headers and whether it opens in-app.
    @Serializable
    data class WebConfig(
        override val title: String,
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "",
        val url: Url,
        val headers: Map<String, String>,
        val inApp: Boolean,
    ) : ListingModuleConfig() {
        companion object
    }

    /**
     * Empty companion, so extensions can be declared on ListingModuleConfig.Companion.
     */
    companion object
}
