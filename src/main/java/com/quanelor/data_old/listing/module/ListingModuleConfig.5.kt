package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

@Serializable
public sealed class ListingModuleConfig {
    public abstract val title: String

    public abstract val state: ListingModuleState

    public abstract val analyticsKey: String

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
}
