/*
 * Serializes `LocalDate` as a plain string in the `toString` form of `kotlinx.datetime` (ISO
 * year-month-day). It parses the same form back, and `LocalDate.parse` throws on malformed input.
 */
package com.quanelor.datasource.remote.serializer

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateRemoteEntitySerializer : KSerializer<LocalDate> {
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "LocalDate",
        kind = PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: LocalDate) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDate {
        return LocalDate.parse(decoder.decodeString())
    }
}
