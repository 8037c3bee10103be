package com.quanelor.data_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.data.listing.openhouse.OpenHouse
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so each subclass is encoded with its qualified name as type
 * discriminator; renaming or moving one breaks already stored data.
 */
@Serializable
sealed class ListingModuleConfig {

    abstract val title: String

    abstract val state: ListingModuleState

    abstract val analyticsKey: String

    @Serializable
    data class OpenHouseConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val openHouses: List<OpenHouse>,
    ) : ListingModuleConfig()

    @Serializable
    data class PrivatesNotesConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
    ) : ListingModuleConfig()

}
