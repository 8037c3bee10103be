/*
 * Supplies a sealed-class serializer for the ConsumerConfig branch only, covering BrandingConfig
 * and GuestConfig but not AgentConfig, cast to KSerializer<Any> like its ApplicationConfig
 * counterpart.
 */
package com.quanelor.data.application.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer over all concrete ConsumerConfig subtypes.
@OptIn(InternalSerializationApi::class)
internal object ConsumerConfigSerializerProvider : () -> KSerializer<Any> {
    /**
     * Classes and serializers pair by index and the arrays must have equal length; the unchecked
     * cast is what the suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            serialName = "com.quanelor.data.application.config.ApplicationConfig.ConsumerConfig",
            baseClass = ApplicationConfig.ConsumerConfig::class,
            subclasses = arrayOf(
                ApplicationConfig.ConsumerConfig.BrandingConfig::class,
                ApplicationConfig.ConsumerConfig.GuestConfig::class,
            ),
            subclassSerializers = arrayOf(
                ApplicationConfig.ConsumerConfig.BrandingConfig.serializer(),
                ApplicationConfig.ConsumerConfig.GuestConfig.serializer(),
            )
        ) as KSerializer<Any>
}
