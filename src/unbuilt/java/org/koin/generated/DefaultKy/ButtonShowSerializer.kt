/*
 * kotlinx.serialization serializer for ButtonShow, a record of nine string elements where the
 * first eight are nullable and eventName is not. The descriptor fixes each element's name and
 * index, and childSerializers gives the serializer for each index in the same order. deserialize
 * reads values into locals and records a bitmask of the elements it saw, then passes the mask and
 * values to the ButtonShow constructor. serialize writes each field unless it holds its default
 * and the format does not ask for defaults. Indices 0 to 8 must stay aligned across the
 * descriptor, childSerializers, deserialize and serialize.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ButtonShowSerializer : GeneratedSerializer<ButtonShow> {
    /**
     * The element count of 9 must match the addElement calls below. Passing true marks every
     * element optional, so input that lacks any of them still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.ButtonShow", this, 9).apply {
        addElement("sdkVersion", true)
        addElement("clientId", true)
        addElement("partnerName", true)
        addElement("logUid", true)
        addElement("authApp", true)
        addElement("channel", true)
        addElement("personalView", true)
        // This element uses the snake_case key event_category on the wire, while the property is
        // eventCategory.
        addElement("event_category", true)
        addElement("eventName", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Position n is the serializer for element n. Only index 8 is non-nullable, which matches
        // decodeStringElement and encodeStringElement for eventName.
        return arrayOf(String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer().nullable,String.serializer())
    }

    override fun deserialize(decoder: Decoder): ButtonShow {
        val compositeDecoder = decoder.beginStructure(descriptor)
                            // bitmask of the decoded elements, passed on to the constructor
                            var i = 0

                            // Each local starts as null. An element absent from the input keeps
                            // that value, and its bit stays clear in the mask.
                            var sdkVersion: String? = null
                            var clientId: String? = null
                            var partnerName: String? = null
                            var logUid: String? = null
                            var authApp: String? = null
                            var channels: String? = null
                            var personalView: String? = null
                            var eventsCategory: String? = null
                            var eventName: String? = null
                            
                            // The sequential path is taken when the decoder says elements come in
                            // declaration order, so each index is read exactly once without
                            // calling decodeElementIndex.
                            if (compositeDecoder.decodeSequentially()) {
                                // The current local is passed as the old value; on this path it is
                                // always null.
                                sdkVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion)
                                clientId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId)
                                partnerName = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
                                logUid = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
                                authApp = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp)
                                channels = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), channels)
                                personalView = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), personalView)
                                eventsCategory = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), eventsCategory)
                                eventName = compositeDecoder.decodeStringElement(descriptor, 8)
                                // 511 is 0x1FF, all nine bits set, because every element was read.
                                i = 511
                            
                            }   else
                             {
                                // Elements can arrive in any order until DECODE_DONE. Each case
                                // sets bit 1 shl index, for example element 4 sets 0x10. If only
                                // elements 0 and 8 appear, the mask is 0x101 = 257.
                                while (true) {
                                    val index = compositeDecoder.decodeElementIndex(descriptor)
                                    when (index) {
                                    0-> { with(compositeDecoder){ sdkVersion = decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion) }; i = i or 1 }
                                    1-> { with(compositeDecoder){ clientId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId) }; i = i or 2 }
                                    2-> { with(compositeDecoder){ partnerName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName) }; i = i or 4 }
                                    3-> { with(compositeDecoder){ logUid = decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid) }; i = i or 8 }
                                    4-> { with(compositeDecoder){ authApp = decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp) }; i = i or 0x10 }
                                    5-> { with(compositeDecoder){ channels = decodeNullableSerializableElement(descriptor, 5, String.serializer(), channels) }; i = i or 0x20 }
                                    6-> { with(compositeDecoder){ personalView = decodeNullableSerializableElement(descriptor, 6, String.serializer(), personalView) }; i = i or 0x40 }
                                    7-> { with(compositeDecoder){ eventsCategory = decodeNullableSerializableElement(descriptor, 7, String.serializer(), eventsCategory) }; i = i or 0x80 }
                                    8-> { with(compositeDecoder){ eventName = decodeStringElement(descriptor, 8) }; i = i or 0x100 }
                                        // Any index outside 0 to 8 other than DECODE_DONE fails
                                        // with UnknownFieldException carrying that index.
                                        CompositeDecoder.DECODE_DONE -> break
                                        else -> throw UnknownFieldException(index)
                                    } }
                             } 
                            // endStructure must come after all elements are read and before the
                            // object is built.
                            compositeDecoder.endStructure(descriptor)
                            // The mask comes first; the values follow in descriptor order.
                            return ButtonShow(i,sdkVersion,clientId,partnerName,logUid,authApp,channels,personalView,eventsCategory,eventName)
    }

    override fun serialize(encoder: Encoder, value: ButtonShow) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null field is skipped unless the format asks for defaults; in that case null is
        // written explicitly.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.sdkVersion != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.sdkVersion)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.clientId != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clientId)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.partnerName != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.partnerName)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.logUid)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.authApp != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.authApp)

        // The property read here is channel, written under the key channel; deserialize puts it
        // into the local named channels.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.channel != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.channel)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.personalView != null) compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.personalView)

        // Element 7 has no default check, so it is written on every call, even when null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.eventCategory)

        // eventName is omitted when it equals "SID Login Show", unless defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.eventName != "SID Login Show") compositeEncoder.encodeStringElement(descriptor, 8, value.eventName)

        compositeEncoder.endStructure(descriptor)
    }
}
