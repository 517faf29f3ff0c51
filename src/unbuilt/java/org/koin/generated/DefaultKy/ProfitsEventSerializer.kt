/*
 * Converts ProfitsEvent to and from any kotlinx.serialization format through a descriptor of 16
 * string elements. The descriptor fixes each field's index and serial name, and childSerializers
 * lists their serializers in the same index order. Both deserialize and serialize address fields
 * only by these indices, so all three must change together. Decoding records the indices that
 * arrived in a bit mask, which travels with the values into the ProfitsEvent constructor. Encoding
 * leaves out several fields when they are null or equal to their default. Only event_type is
 * declared required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ProfitsEventSerializer : GeneratedSerializer<ProfitsEvent> {
    /**
     * Elements get indices 0 to 15 in the order they are added, and true marks an element
     * optional, so only event_type at index 2 is required. The added names are the keys a format
     * reads and writes, not the Kotlin property names; for example typeFront appears as
     * type_front.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ProfitsEvent", ProfitsEventSerializer, 16).apply { addElement("auth_type", true)
            addElement("type_front", true)
            addElement("event_type", false)
            addElement("channel", true)
            addElement("logUid", true)
            addElement("partnerName", true)
            addElement("sdkVersion", true)
            addElement("clientId", true)
            addElement("value", true)
            addElement("element_name", true)
            addElement("widget_name", true)
            addElement("widget_type", true)
            addElement("status", true)
            addElement("is_adaptive", true)
            addElement("event_category", true)
            addElement("eventName", true) }
    /**
     * The order must match the descriptor. Positions 0, 1, 2 and 15 are non-null strings and
     * positions 3 to 14 accept null, which fits the split between decodeStringElement and
     * decodeNullableSerializableElement in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer)
        }
    override fun deserialize(decoder: Decoder) : ProfitsEvent {
            val descriptor = ProfitsEventSerializer.descriptor

            val beginStructure = decoder.beginStructure(descriptor)

            var isDecodingDone = false
            // Bit n of i is set once element n has been read. For example, input holding only
            // event_type and status gives 4 or 4096 = 4100.
            var i = 0
            // s holds element 0, s2 holds element 1, and so on up to s16 for element 15. Each
            // starts as null, so an element missing from the input reaches the constructor as
            // null.
            var s : String? = null
            var s2 : String? = null
            var s3 : String? = null
            var s4 : String? = null
            var s5 : String? = null
            var s6 : String? = null
            var s7 : String? = null
            var s8 : String? = null
            var s9 : String? = null
            var s10 : String? = null
            var s11 : String? = null
            var s12 : String? = null
            var s13 : String? = null
            var s14 : String? = null
            var s15 : String? = null
            var s16 : String? = null
            
            // A format that reports sequential decoding promises every element in index order. All
            // sixteen are therefore read without asking for indices, and the mask becomes 65535,
            // with all sixteen low bits set.
            if(beginStructure.decodeSequentially()) {
                s = beginStructure.decodeStringElement(descriptor, 0)
                s2 = beginStructure.decodeStringElement(descriptor, 1)
                s3 = beginStructure.decodeStringElement(descriptor, 2)
                // The last argument is the element's previous value, which is still null at this
                // point.
                s4 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, s4)
                s5 = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, s5)
                s6 = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, s6)
                s7 = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer, s7)
                s8 = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer, s8)
                s9 = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer, s9)
                s10 = beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer, s10)
                s11 = beginStructure.decodeNullableSerializableElement(descriptor, 10, StringSerializer, s11)
                s12 = beginStructure.decodeNullableSerializableElement(descriptor, 11, StringSerializer, s12)
                s13 = beginStructure.decodeNullableSerializableElement(descriptor, 12, StringSerializer, s13)
                s14 = beginStructure.decodeNullableSerializableElement(descriptor, 13, StringSerializer, s14)
                s15 = beginStructure.decodeNullableSerializableElement(descriptor, 14, StringSerializer, s15)
                s16 = beginStructure.decodeStringElement(descriptor, 15)
                i = 65535
            }
            else {
                // Otherwise the decoder names each next element, and elements may come in any
                // order or be absent. Each case reads its element and sets its bit; if an index
                // repeats, the later value overwrites the earlier one.
                while(!isDecodingDone) {
                    var decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                    when(decodeElementIndex) {
                        -1 -> isDecodingDone = true
                        0 -> {
                            s = beginStructure.decodeStringElement(descriptor, 0)
                            i = i or 1
                        }
                        1 -> {
                            s2 = beginStructure.decodeStringElement(descriptor, 1)
                            i = i or 2
                        }
                        2 -> {
                            s3 = beginStructure.decodeStringElement(descriptor, 2)
                            i = i or 4
                        }
                        3 -> {
                            s4 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, s4)
                            i = i or 8
                        }
                        4 -> {
                            s5 = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, s5)
                            i = i or 16
                        }
                        5 -> {
                            s6 = beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer, s6)
                            i = i or 32
                        }
                        6 -> {
                            s7 = beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer, s7)
                            i = i or 64
                        }
                        7 -> {
                            s8 = beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer, s8)
                            i = i or 128
                        }
                        8 -> {
                            s9 = beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer, s9)
                            i = i or 256
                        }
                        9 -> {
                            s10 = beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer, s10)
                            i = i or 512
                        }
                        10 -> {
                            s11 = beginStructure.decodeNullableSerializableElement(descriptor, 10, StringSerializer, s11)
                            i = i or 1024
                        }
                        11 -> {
                            s12 = beginStructure.decodeNullableSerializableElement(descriptor, 11, StringSerializer, s12)
                            i = i or 2048
                        }
                        12 -> {
                            s13 = beginStructure.decodeNullableSerializableElement(descriptor, 12, StringSerializer, s13)
                            i = i or 4096
                        }
                        13 -> {
                            s14 = beginStructure.decodeNullableSerializableElement(descriptor, 13, StringSerializer, s14)
                            i = i or 8192
                        }
                        14 -> {
                            s15 = beginStructure.decodeNullableSerializableElement(descriptor, 14, StringSerializer, s15)
                            i = i or 16384
                        }
                        15 -> {
                            // Element 15 sets bit 32768, the highest of the sixteen, so a complete
                            // read on this path also reaches 65535.
                            s16 = beginStructure.decodeStringElement(descriptor, 15)
                            i = i or 32768
                        }
                        else -> {
                            // An index outside 0 to 15 names an element this descriptor does not
                            // define, so decoding stops with UnknownFieldException.
                            throw UnknownFieldException(decodeElementIndex)
                        }
                    }
                }
            }
            
            // Lets the format finish the object after the last read. It is not reached if any read
            // above throws.
            beginStructure.endStructure(descriptor)

            // The mask comes first, followed by the sixteen values in index order, matching the
            // parameter order of this ProfitsEvent constructor.
            return ProfitsEvent(i, s, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16)
        }
    /**
     * Writes elements in index order, and each field follows one of the inclusion rules below.
     */
    override fun serialize(encoder: Encoder, value: ProfitsEvent) {
            val descriptor = ProfitsEventSerializer.descriptor

            val beginStructure = encoder.beginStructure(descriptor = descriptor)

            // auth_type, type_front and event_type are always written as non-null strings,
            // although the first two are optional when reading.
            beginStructure.encodeStringElement(descriptor, 0, value.authType)
            beginStructure.encodeStringElement(descriptor, 1, value.typeFront)
            beginStructure.encodeStringElement(descriptor, 2, value.eventType)
            // Indices 3 to 11 are written only when the value is non-null or the format asks for
            // defaults to be encoded. With the usual settings, a null channel is left out of the
            // output.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.logUid)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.partnerName)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.sdkVersion)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.clientId)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.value != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.value)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.elementName != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.elementName)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.widgetName != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.widgetName)
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.widgetType != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.widgetType)
            }
            // status, is_adaptive and event_category are always written, so a null value appears
            // explicitly instead of being left out.
            beginStructure.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.status)
            beginStructure.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.isAdaptive)
            beginStructure.encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.eventCategory)
            // The event name is skipped when it still holds its default value.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 15) || value.eventName != "SID_ELK_Profits widget") {
                beginStructure.encodeStringElement(descriptor, 15, value.eventName)
            }

            // Closes the structure opened above, so every element write must come before this
            // call.
            beginStructure.endStructure(descriptor = descriptor)
        }
    /**
     * ProfitsEvent is used without type arguments, so the interface's default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers() }
}
