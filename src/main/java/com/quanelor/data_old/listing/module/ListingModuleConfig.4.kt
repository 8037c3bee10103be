package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.DynamicTable
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    /**
     * moreLinkAfterRowCount falls back to 5 when the serialized input omits it.
     */
    @Serializable
    data class DynamicTableConfig(override val title: String, override val state: ListingModuleState, override val analyticsKey: String, val data: DynamicTable, val moreLinkAfterRowCount: Int = 5) : ListingModuleConfig()

    /**
     * Every field has a default, so EmptyConfig() decodes from an empty object as a closed module.
     */
    @Serializable
    data class EmptyConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "") : ListingModuleConfig()
}
