package com.quanelor.data.listing.module

import com.quanelor.data.label.LabelValue
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    @Serializable
    data class TextConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: List<LabelValue>,
        val moreLinkAfterCharCount: Int
    ) : ListingModuleConfig()

}
