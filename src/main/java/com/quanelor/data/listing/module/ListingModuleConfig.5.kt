package com.quanelor.data.listing.module

import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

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
}
