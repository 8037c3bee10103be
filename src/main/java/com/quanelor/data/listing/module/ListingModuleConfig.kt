/*
 * Describes every kind of listing module as an immutable, serializable value that pairs the shared
 * title, state and analytics key with the data that kind of module needs. Most subclasses declare
 * the three shared properties as overriding constructor parameters. The agent variants instead
 * pass their own agent-named fields up through AgentsConfig's constructor, which implements them.
 * Because the hierarchy is sealed, a `when` over a config can be exhaustive. Defaults on several
 * constructor parameters let input that omits those fields still decode.
 */
package com.quanelor.data.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.SourceInfo
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

/**
 * Configuration of a listing module.
 *
 * Decoding picks the subclass from the class discriminator field.
 *
 * @property title The module's title.
 * @property state The module's [ListingModuleState].
 * @property analyticsKey The module's analytics key.
 */
@Serializable
sealed class ListingModuleConfig {

    /**
     * Each concrete subclass must supply these three, either as its own constructor parameters or
     * through the AgentsConfig constructor.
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
         * AgentsConfig holds only the shared three values, so each agent subclass must declare its
         * own agent list as an overriding constructor property.
         */
        abstract val agents: List<Agent>
    }

    /**
     * None of the four properties has a default, so every one must be present in decoded input.
     */
    @Serializable
    data class CalculatorConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val monthlyFee: List<LabelNumbers>,
    ) : ListingModuleConfig()

    /**
     * When the input omits the file count, it defaults to 5. The literal here has the same value
     * as the companion's row-count constant but does not use it.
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
     * When the input omits the row count, it falls back to the companion constant, which is 5.
     */
    @Serializable
    data class DynamicTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: DynamicTable,
        val moreLinkAfterRowCount: Int = DEFAULT_MORE_LINK_ROW_COUNT
    ) : ListingModuleConfig()

    /**
     * Every property has a default, so this can be built with no arguments and then starts in the
     * CLOSED state.
     */
    @Serializable
    data class EmptyConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = ""
    ) : ListingModuleConfig()

    // Section: Содержит в себе лист истории по листингу
    @Serializable
    data class HistoryConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val daysOnMarket: Int,
        val lastPriceDiff: Double,
        val listingIds: List<String>,
        val history: List<HistoryItem>,
    ) : ListingModuleConfig()

    /**
     * When the input omits them, zoom defaults to 15 and the map timeout to 2000 milliseconds,
     * which is two seconds.
     */
    @Serializable
    public data class MapConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val zoomLevel: Float = 15f,
        val mapTimeoutMilliseconds: Long = 2000L
    ) : ListingModuleConfig()

    /**
     * When the input omits the row count, it defaults to the literal 5, which matches
     * DEFAULT_MORE_LINK_ROW_COUNT but is written separately.
     */
    @Serializable
    data class MultipleTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val tables: List<TableItem>,
        val moreLinkAfterRowCount: Int = 5,
    ) : ListingModuleConfig()

    /**
     * Needs only the base fields plus a required Url, with no defaults.
     */
    @Serializable
    data class OffMarketConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val url: Url,
    ) : ListingModuleConfig()

    /**
     * Carries the open house entries for the listing, and every field is required.
     */
    @Serializable
    data class OpenHouseConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val openHouses: List<OpenHouse>,
    ) : ListingModuleConfig()

    /**
     * Adds no fields of its own beyond the shared title, state and analytics key.
     */
    @Serializable
    data class PrivatesNotesConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
    ) : ListingModuleConfig()

    /** A module configured by a [SourceInfo]. */
    @Serializable
    data class SourcesConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.ALWAYS_OPEN,
        override val analyticsKey: String = "",
        val sourceInfo: SourceInfo = SourceInfo(),
    ) : ListingModuleConfig()

    /**
     * Unlike the row and file counts elsewhere, the character count has no default, so input must
     * always supply it.
     */
    @Serializable
    data class TextConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: List<LabelValue>,
        val moreLinkAfterCharCount: Int
    ) : ListingModuleConfig()

    /**
     * Title, url, headers and inApp are required, while the state falls back to CLOSED and the
     * analytics key also has a default.
     */
    @Serializable
    data class WebConfig(
        override val title: String,
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "",
        val url: Url,
        val headers: Map<String, String>,
        val inApp: Boolean,
    ) : ListingModuleConfig()

    companion object {
        // Within this sealed class, only DynamicTableConfig refers to this private constant.
        private const val DEFAULT_MORE_LINK_ROW_COUNT = 5
    }
}
