package com.quanelor.data.listing.module

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

/**
 * Decoding picks the subclass from the class discriminator field.
 */
@Serializable
sealed class ListingModuleConfig {

    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    /**
     * Input may omit state and analyticsKey; state then decodes as CLOSED.
     */
    @Serializable
    data class WebConfig(
        override val title: String,
        override val state: ListingModuleState = ListingModuleState.CLOSED,
        override val analyticsKey: String = "",
        val url: Url,
        val headers: Map<String, String>,
        val inApp: Boolean,
    ) : ListingModuleConfig()
}
