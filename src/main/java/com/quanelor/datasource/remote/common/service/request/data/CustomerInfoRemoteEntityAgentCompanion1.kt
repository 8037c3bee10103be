/*
 * Creates a new serializer for the two Agent subtypes, Native and Oauth, on each call; the object
 * can be passed wherever a zero-argument function returning a serializer is expected.
 */
package com.quanelor.datasource.remote.common.service.request.data

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for the sealed Agent hierarchy.
internal object CustomerInfoRemoteEntityAgentCompanion1 :
    Lambda<KSerializer<Any>>(0),
    () -> KSerializer<Any> {

    /**
     * The two arrays are paired by index, so a subclass and its serializer must share a position;
     * the unchecked cast drops the Agent type bound.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CustomerInfoRemoteEntity.Agent>(
        "com.quanelor.datasource.remote.common.service.request.data.CustomerInfoRemoteEntity.Agent",
        CustomerInfoRemoteEntity.Agent::class,
        arrayOf(
            CustomerInfoRemoteEntity.Agent.Native::class,
            CustomerInfoRemoteEntity.Agent.Oauth::class
        ),
        arrayOf(
            CustomerInfoRemoteEntity.Agent.Native.serializer(),
            CustomerInfoRemoteEntity.Agent.Oauth.serializer()
        )
    ) as KSerializer<Any>
}
