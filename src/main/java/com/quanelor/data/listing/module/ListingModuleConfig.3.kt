package com.quanelor.data.listing.module

import com.quanelor.data.label.LabelNumbers
import kotlinx.serialization.Serializable

/**
 * Being abstract, not sealed, subclasses serialize polymorphically and must be registered in a
 * SerializersModule.
 */
@Serializable
abstract class ListingModuleConfig {

    @Serializable
    data class CalculatorConfig(
        override val title: String,
        override val state: ListingModuleState,
        override val analyticsKey: String,
        val monthlyFee: List<LabelNumbers>,
    ) : ListingModuleConfig()

    /**
     * When moreLinkAfterFileCount is missing from serialized input, it decodes as 5.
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
