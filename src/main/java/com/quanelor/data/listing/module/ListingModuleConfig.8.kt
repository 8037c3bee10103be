package com.quanelor.data.listing.module

import com.quanelor.data.listing.openhouse.OpenHouse
import kotlinx.serialization.Serializable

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
