package com.quanelor.data_old.listing.module

import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.listing.module.Document
import com.quanelor.data.listing.module.ListingModuleState
import kotlinx.serialization.Serializable

@Serializable
sealed class ListingModuleConfig {

    @Serializable
    data class CalculatorConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val monthlyFee: List<LabelNumbers>,
    ) : ListingModuleConfig()

    /**
     * A missing moreLinkAfterFileCount decodes as 5.
     */
    @Serializable
    data class DocumentsConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val documents: List<Document>,
        val moreLinkAfterFileCount: Int = 5,
    ) : ListingModuleConfig()

}
