package com.quanelor.data.listing.module

import kotlinx.serialization.Serializable

/**
 * Serializable configuration data for a listing module
 */
@Serializable
public sealed class ListingModuleConfig {
    /** Display configuration active across all modules */
    public abstract val title: String
    public abstract val state: ListingModuleState
    public abstract val analyticsKey: String

    /**
     * When zoomLevel or mapTimeoutMilliseconds is absent from serialized input, decoding falls
     * back to 15 and 2000 ms.
     */
    @Serializable
    public data class MapConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val zoomLevel: Float = 15f,
        val mapTimeoutMilliseconds: Long = 2000L
    ) : ListingModuleConfig()

}
