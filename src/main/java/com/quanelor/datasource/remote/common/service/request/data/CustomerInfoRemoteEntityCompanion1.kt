/*
 * Creates a new serializer for the whole CustomerInfoRemoteEntity root, listing all eight concrete
 * leaves: Native and Oauth under Agent, the five Customer kinds, and Empty. The intermediate
 * sealed types Agent and Customer are not listed themselves; only leaf classes appear, each with
 * its own serializer. Like the Agent and Customer builders, it is a zero-argument function object.
 */
package com.quanelor.datasource.remote.common.service.request.data

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every concrete CustomerInfoRemoteEntity subtype.
internal object CustomerInfoRemoteEntityCompanion1 :
    Lambda<KSerializer<Any>>(0),
    () -> KSerializer<Any> {

    /**
     * Entries pair by index, e.g. position 2 is Branded with Branded.serializer(); lists of
     * unequal length, or two subclasses whose serializers share a serial name, make the
     * constructor throw IllegalArgumentException. A new subtype must be added to both arrays.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CustomerInfoRemoteEntity>(
        "com.quanelor.datasource.remote.common.service.request.data.CustomerInfoRemoteEntity",
        CustomerInfoRemoteEntity::class,
        arrayOf(
            CustomerInfoRemoteEntity.Agent.Native::class,
            CustomerInfoRemoteEntity.Agent.Oauth::class,
            CustomerInfoRemoteEntity.Customer.Branded::class,
            CustomerInfoRemoteEntity.Customer.Guest::class,
            CustomerInfoRemoteEntity.Customer.HalfBranded::class,
            CustomerInfoRemoteEntity.Customer.Lead::class,
            CustomerInfoRemoteEntity.Customer.SocialLoginGuest::class,
            CustomerInfoRemoteEntity.Empty::class
        ),
        arrayOf(
            CustomerInfoRemoteEntity.Agent.Native.serializer(),
            CustomerInfoRemoteEntity.Agent.Oauth.serializer(),
            CustomerInfoRemoteEntity.Customer.Branded.serializer(),
            CustomerInfoRemoteEntity.Customer.Guest.serializer(),
            CustomerInfoRemoteEntity.Customer.HalfBranded.serializer(),
            CustomerInfoRemoteEntity.Customer.Lead.serializer(),
            CustomerInfoRemoteEntity.Customer.SocialLoginGuest.serializer(),
            CustomerInfoRemoteEntity.Empty.serializer()
        )
    ) as KSerializer<Any>
}
