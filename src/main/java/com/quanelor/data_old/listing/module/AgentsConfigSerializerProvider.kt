/*
 * Builds a polymorphic serializer for the AgentsConfig sealed type that covers its agent lister
 * and seller subclasses.
 */
package com.quanelor.data_old.listing.module

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object AgentsConfigSerializerProvider : () -> KSerializer<Any> {
    /**
     * The class array and the serializer array are matched by position, so the two lists must keep
     * the same length and order.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<ListingModuleConfig.AgentsConfig>(
            "com.quanelor.data_old.listing.module.ListingModuleConfig.AgentsConfig", 
            ListingModuleConfig.AgentsConfig::class, 
            arrayOf(ListingModuleConfig.AgentListerConfig::class, ListingModuleConfig.AgentSellerConfig::class), 
            arrayOf(ListingModuleConfig.AgentListerConfig.serializer(), ListingModuleConfig.AgentSellerConfig.serializer())
        ) as KSerializer<Any>
}
