package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.SourceInfo
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

// SourcesConfig carries a title, a state, an analytics key and source
// information, with defaults for each.
@Serializable
sealed class ListingModuleConfig {

    abstract val title: String

    abstract val state: ListingModuleState

    abstract val analyticsKey: String

    /**
     * Every field has a default, so decoding succeeds when input omits any of them; a missing
     * state becomes ALWAYS_OPEN.
     */
    @Serializable
    data class SourcesConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.ALWAYS_OPEN,
        override val analyticsKey: String = "",
        val sourceInfo: SourceInfo = SourceInfo(),
    ) : ListingModuleConfig()
}
