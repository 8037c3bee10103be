/*
 * Builds the polymorphic serializer for the whole ListingModuleConfig sealed hierarchy, covering
 * fifteen subclasses from agent configs to web configs. Callers invoke the object as a function to
 * get it. The result is cast to KSerializer<Any> so it can be handed out where the element type is
 * not known statically. The agent lister and seller configs also appear in
 * AgentsConfigSerializerProvider, so each can be handled under either base type.
 */
package com.quanelor.data_old.listing.module

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(InternalSerializationApi::class)
internal object ListingModuleConfigSerializerProvider : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer pairs the arrays by index: the n-th class is encoded and decoded with
     * the n-th serializer. A subclass added to one array must go at the same position in the
     * other. The string is the serial name of the base type. Each subclass's own serial name is
     * what kotlinx.serialization uses to tell the subclasses apart.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ListingModuleConfig>(
        "com.quanelor.data_old.listing.module.ListingModuleConfig", ListingModuleConfig::class, arrayOf(
            ListingModuleConfig.AgentListerConfig::class,
            ListingModuleConfig.AgentSellerConfig::class,
            ListingModuleConfig.CalculatorConfig::class,
            ListingModuleConfig.DocumentsConfig::class,
            ListingModuleConfig.DynamicTableConfig::class,
            ListingModuleConfig.EmptyConfig::class,
            ListingModuleConfig.HistoryConfig::class,
            ListingModuleConfig.MapConfig::class,
            ListingModuleConfig.MultipleTableConfig::class,
            ListingModuleConfig.OffMarketConfig::class,
            ListingModuleConfig.OpenHouseConfig::class,
            ListingModuleConfig.PrivatesNotesConfig::class,
            ListingModuleConfig.SourcesConfig::class,
            ListingModuleConfig.TextConfig::class,
            ListingModuleConfig.WebConfig::class
        ), arrayOf(
            ListingModuleConfig.AgentListerConfig.serializer(),
            ListingModuleConfig.AgentSellerConfig.serializer(),
            ListingModuleConfig.CalculatorConfig.serializer(),
            ListingModuleConfig.DocumentsConfig.serializer(),
            ListingModuleConfig.DynamicTableConfig.serializer(),
            ListingModuleConfig.EmptyConfig.serializer(),
            ListingModuleConfig.HistoryConfig.serializer(),
            ListingModuleConfig.MapConfig.serializer(),
            ListingModuleConfig.MultipleTableConfig.serializer(),
            ListingModuleConfig.OffMarketConfig.serializer(),
            ListingModuleConfig.OpenHouseConfig.serializer(),
            ListingModuleConfig.PrivatesNotesConfig.serializer(),
            ListingModuleConfig.SourcesConfig.serializer(),
            ListingModuleConfig.TextConfig.serializer(),
            ListingModuleConfig.WebConfig.serializer()
        )
    ) as KSerializer<Any>
}
