package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {
    abstract val title: String
    abstract val state: ListingModuleState

    abstract val analyticsKey: String

    /**
     * Omitted zoomLevel or mapTimeoutMilliseconds in serialized input fall back to these defaults;
     * 2000 means two seconds.
     */
    @Serializable
    data class MapConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val zoomLevel: Float = 15.0f,
        val mapTimeoutMilliseconds: Long = 2000,
    ) : ListingModuleConfig()

}
