/*
 * Decodes the office info field as a structured object when possible. Otherwise it reads the value
 * as a string, drops it, and returns a default OfficeInfoRemoteEntity.
 */
package com.quanelor.datasource.remote.userinfo.data.serializer

import com.quanelor.datasource.remote.userinfo.data.OfficeInfoRemoteEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfficeInfoRemoteEntitySerializer : KSerializer<OfficeInfoRemoteEntity> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("office", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OfficeInfoRemoteEntity {
        return try {
            // The generated object serializer is attempted first, and any Throwable it raises
            // sends control to the fallback.
            decoder.decodeSerializableValue(OfficeInfoRemoteEntity.serializer())
        } catch (e: Throwable) {
            // The string content is read and discarded, and an empty default entity is returned.
            decoder.decodeString()
            OfficeInfoRemoteEntity()
        }
    }

    override fun serialize(encoder: Encoder, value: OfficeInfoRemoteEntity) {
        // Encoding emits toString() as a string, not an object.
        encoder.encodeString(value.toString())
    }
}
