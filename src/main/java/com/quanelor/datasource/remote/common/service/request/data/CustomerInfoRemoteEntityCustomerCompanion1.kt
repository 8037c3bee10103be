/*
 * Creates a new serializer limited to the five Customer subtypes: Branded, Guest, HalfBranded,
 * Lead and SocialLoginGuest. Its lists repeat the Customer entries of the root builder in the same
 * order, so adding or removing a Customer subtype means changing both.
 */
package com.quanelor.datasource.remote.common.service.request.data

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for the sealed Customer hierarchy.
internal object CustomerInfoRemoteEntityCustomerCompanion1 :
    Lambda<KSerializer<Any>>(0),
    () -> KSerializer<Any> {

    /**
     * The first argument becomes the descriptor's serial name; encoding picks the entry whose
     * class matches the runtime value, and decoding picks it by the subclass serial name read from
     * the input.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CustomerInfoRemoteEntity.Customer>(
        "com.quanelor.datasource.remote.common.service.request.data.CustomerInfoRemoteEntity.Customer",
        CustomerInfoRemoteEntity.Customer::class,
        arrayOf(
            CustomerInfoRemoteEntity.Customer.Branded::class,
            CustomerInfoRemoteEntity.Customer.Guest::class,
            CustomerInfoRemoteEntity.Customer.HalfBranded::class,
            CustomerInfoRemoteEntity.Customer.Lead::class,
            CustomerInfoRemoteEntity.Customer.SocialLoginGuest::class
        ),
        arrayOf(
            CustomerInfoRemoteEntity.Customer.Branded.serializer(),
            CustomerInfoRemoteEntity.Customer.Guest.serializer(),
            CustomerInfoRemoteEntity.Customer.HalfBranded.serializer(),
            CustomerInfoRemoteEntity.Customer.Lead.serializer(),
            CustomerInfoRemoteEntity.Customer.SocialLoginGuest.serializer()
        )
    ) as KSerializer<Any>
}
