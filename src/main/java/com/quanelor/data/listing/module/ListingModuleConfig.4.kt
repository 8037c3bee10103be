package com.quanelor.data.listing.module

import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    @Serializable
    data class DynamicTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: DynamicTable,
        val moreLinkAfterRowCount: Int = DEFAULT_MORE_LINK_ROW_COUNT
    ) : ListingModuleConfig()

    /**
     * All fields default, so EmptyConfig() needs no arguments and starts CLOSED with a blank title
     * and analytics key.
     */
    @Serializable
    data class EmptyConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = ""
    ) : ListingModuleConfig()

    companion object {
        private const val DEFAULT_MORE_LINK_ROW_COUNT = 5
    }
}
