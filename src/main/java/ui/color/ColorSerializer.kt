/*
 * Serializes a Color as a primitive int holding its raw ARGB value, and decodes that int straight
 * back through the color() extension, so no hex text is involved.
 */
package ui.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Color> {
	override val descriptor: SerialDescriptor
		get() = PrimitiveSerialDescriptor("Color", PrimitiveKind.INT)

	override fun serialize(encoder: Encoder, value: Color) = encoder.encodeInt(value.argb)

	override fun deserialize(decoder: Decoder) = decoder.decodeInt().color()
}
