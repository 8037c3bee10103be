package com.quanelor.data_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.data.listing.module.TableItem
import kotlinx.serialization.Serializable

/**
 * Sealed serialization tags each subclass with its qualified name, so renaming or moving a
 * subclass breaks previously serialized data.
 */
@Serializable
sealed class ListingModuleConfig {

    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    @Serializable
    data class MultipleTableConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val tables: List<TableItem>,
        val moreLinkAfterRowCount: Int = 5,
    ) : ListingModuleConfig() {
        /**
         * Empty companion lets extension functions be declared on MultipleTableConfig.Companion.
         */
        companion object;
    }

    @Serializable
    data class OffMarketConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val url: Url,
    ) : ListingModuleConfig() {
        companion object
    }
}
