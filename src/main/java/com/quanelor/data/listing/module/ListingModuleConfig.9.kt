package com.quanelor.data.listing.module

import com.quanelor.data.listing.SourceInfo
import kotlinx.serialization.Serializable

/**
 * Configuration of a listing module.
 *
 * @property title The module's title.
 * @property state The module's [ListingModuleState].
 * @property analyticsKey The module's analytics key.
 */
@Serializable
sealed class ListingModuleConfig {

    /** A module configured by a [SourceInfo]. */
    @Serializable
    data class SourcesConfig(
        override val title: String = "",
        override val state: ListingModuleState = ListingModuleState.ALWAYS_OPEN,
        override val analyticsKey: String = "",
        val sourceInfo: SourceInfo = SourceInfo(),
    ) : ListingModuleConfig()
}
