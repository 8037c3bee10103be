/*
 * Supplies, as a no-argument function, a sealed-class serializer that ties the ApplicationConfig
 * base to three concrete subtypes: AgentConfig, BrandingConfig and GuestConfig. The result is cast
 * to KSerializer<Any> so it fits this function type.
 */
package com.quanelor.data.application.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer over all concrete ApplicationConfig subtypes.
@OptIn(InternalSerializationApi::class)
internal object ApplicationConfigSerializerProvider : () -> KSerializer<Any> {
    /**
     * The two arrays pair each class with its serializer by index and must have equal length, so a
     * new subtype is appended to both in the same position.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            serialName = "com.quanelor.data.application.config.ApplicationConfig",
            baseClass = ApplicationConfig::class,
            subclasses = arrayOf(
                ApplicationConfig.AgentConfig::class,
                ApplicationConfig.ConsumerConfig.BrandingConfig::class,
                ApplicationConfig.ConsumerConfig.GuestConfig::class,
            ),
            subclassSerializers = arrayOf(
                ApplicationConfig.AgentConfig.serializer(),
                ApplicationConfig.ConsumerConfig.BrandingConfig.serializer(),
                ApplicationConfig.ConsumerConfig.GuestConfig.serializer(),
            )
        ) as KSerializer<Any>
}
