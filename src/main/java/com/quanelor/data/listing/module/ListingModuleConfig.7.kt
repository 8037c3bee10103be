package com.quanelor.data.listing.module

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

    /**
     * moreLinkAfterRowCount falls back to 5 when the decoded input omits it.
     */
    @Serializable
    data class MultipleTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val tables: List<TableItem>,
        val moreLinkAfterRowCount: Int = 5,
    ) : ListingModuleConfig()

    @Serializable
    data class OffMarketConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val url: Url,
    ) : ListingModuleConfig()
}
