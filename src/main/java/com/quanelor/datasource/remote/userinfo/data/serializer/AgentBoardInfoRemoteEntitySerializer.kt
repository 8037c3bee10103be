/*
 * Decodes the agent board info field as a structured object when possible. When that decoding
 * throws, the value is read as a string, discarded, and replaced by a default
 * AgentBoardInfoRemoteEntity.
 */
package com.quanelor.datasource.remote.userinfo.data.serializer

import com.quanelor.datasource.remote.userinfo.data.AgentBoardInfoRemoteEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AgentBoardInfoRemoteEntitySerializer : KSerializer<AgentBoardInfoRemoteEntity> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("agent", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AgentBoardInfoRemoteEntity {
        return try {
            // Tries the generated object serializer first, so the well-formed object shape wins.
            decoder.decodeSerializableValue(AgentBoardInfoRemoteEntity.serializer())
        } catch (e: Throwable) {
            // Fallback: the value is read as a plain string and ignored, and the
            // default-constructed entity is returned.
            decoder.decodeString()
            AgentBoardInfoRemoteEntity()
        }
    }

    override fun serialize(encoder: Encoder, value: AgentBoardInfoRemoteEntity) {
        // Writes the value's toString() text as a string, not in the object form that deserialize
        // tries first.
        encoder.encodeString(value.toString())
    }
}
