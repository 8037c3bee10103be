/*
 * Serializes `LocalDateTime` as text with a compact UTC offset, and reads such text back. Both
 * directions use the device's current default time zone. A value therefore returns unchanged only
 * when written and read under the same zone.
 */
package com.quanelor.datasource.remote.serializer

import com.quanelor.core.extensionfunction.parseWithBasicOffset

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeRemoteEntitySerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "LocalDateTime",
        kind = PrimitiveKind.STRING
    )

    /**
     * The offset is the one in force in the device zone at that local time, so it follows
     * daylight-saving changes.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        val timeZone = TimeZone.currentSystemDefault()

        val instant = value.toInstant(timeZone)

        val offset = instant.offsetIn(timeZone)

        // Removing colons turns `+05:30` into `+0530`. A zero offset prints as `Z` and stays
        // unchanged.
        encoder.encodeString(value.toString() + offset.toString().replace(":", ""))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val string = decoder.decodeString()

        // The string is read as an absolute instant using its own offset, then shown in the
        // device's zone.
        val instant = Instant.parseWithBasicOffset(string)

        return instant.toLocalDateTime(TimeZone.currentSystemDefault())
    }
}
