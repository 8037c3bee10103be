package com.quanelor.data_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so every subclass must also be serializable; the encoded form records
 * which subclass it holds.
 */
@Serializable
sealed class ListingModuleConfig {
    // Web listing module: title, state, analytics key, URL, request headers and whether it opens in-app.
    @Serializable
    data class WebConfig(
        override val title: String,
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "",
        val url: Url,
        val headers: Map<String, String>,
        val inApp: Boolean,
    ) : ListingModuleConfig() {
        companion object
    }

    /**
     * Empty so extension functions can be called on the type name.
     */
    companion object
}
