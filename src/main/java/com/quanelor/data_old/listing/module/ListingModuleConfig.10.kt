package com.quanelor.data_old.listing.module

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

    abstract val title: String
    abstract val state: ListingModuleState
    abstract val analyticsKey: String

    /**
     * Label configuration for listing modules which are displayed as a list of [LabelValue]s (e.g.
     * details, facilities etc.)
     */
    @Serializable
    data class LabelConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val groups: List<LabelValue.Group>,
    ) : ListingModuleConfig() {
        /**
         * Empty so that extension functions and values can be attached as LabelConfig.xyz from
         * other files.
         */
        companion object;
    }

    /**
     * Text configuration for listing modules whose content is a list of [LabelValue]s, with the
     * character count after which a "more" link is shown.
     */
    @Serializable
    data class TextConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val data: List<LabelValue>,
        val moreLinkAfterCharCount: Int,
    ) : ListingModuleConfig() {
        /**
         * Empty for the same reason as in LabelConfig: extensions hang off it.
         */
        companion object;
    }
}
