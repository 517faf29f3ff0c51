/*
 * Lets kotlinx.serialization carry an OffsetDateTime as one JSON string, as the search-time
 * navigation parameters do. Values are written as ISO offset date-time text, such as
 * 2024-05-01T14:30+02:00, and read back with OffsetDateTime.parse, which accepts that same form
 * with its offset.
 */
package app.timepicker

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
    /**
     * The value is described as a primitive string, so it encodes as a single text field rather
     * than as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OffsetDateTime =
        OffsetDateTime.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: OffsetDateTime) {
        encoder.encodeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }
}
