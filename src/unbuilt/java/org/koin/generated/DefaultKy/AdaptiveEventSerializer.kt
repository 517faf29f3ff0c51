/*
 * Reads and writes PayloadVariantO with kotlinx.serialization under a ten-element descriptor.
 * deserialize reads the elements either in order or by index, and records in a bitmask which
 * indices were present. It then passes that mask and the values to the PayloadVariantO
 * constructor. serialize always writes elements 0 to 2 and eventCategory. It writes the other
 * elements only when their value is non-null, or not the fixed eventName, or when the encoder asks
 * for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AdaptiveEventSerializer : GeneratedSerializer<PayloadVariantO> {
    /**
     * Element order fixes the indices 0 to 9 used throughout; the flag marks an element optional,
     * so only event_type (index 2) is required. Serial names such as auth_type differ from the
     * property names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "sid.sdk.global.analytics.models.AnalyticModels.AdaptiveEvent", this,
        10
    ).apply {
        addElement("auth_type", true)
        addElement("type_front", true)
        addElement("event_type", false)
        addElement("channel", true)
        addElement("logUid", true)
        addElement("partnerName", true)
        addElement("sdkVersion", true)
        addElement("clientId", true)
        addElement("event_category", true)
        addElement("eventName", true)
    }

    /**
     * Must line up with the descriptor indices: 0, 1, 2 and 9 are non-null strings, and 3 to 8 are
     * nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer
    )

    /**
     * No override beyond the interface default.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun deserialize(decoder: Decoder): PayloadVariantO {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        // Bitmask of the elements that were read from the input
        var seen = 0
        // Every field starts null, so an element absent from the input stays null and its bit in
        // seen stays clear.
        var authType: String? = null
        var typeFront: String? = null
        var eventType: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var eventCategory: String? = null
        var eventName: String? = null

        // True when the format promises every element in descriptor order, so each index is read
        // exactly once and no DECODE_DONE loop is needed.
        if (decoder.decodeSequentially()) {
            authType = decoder.decodeStringElement(descriptor, 0)
            typeFront = decoder.decodeStringElement(descriptor, 1)
            eventType = decoder.decodeStringElement(descriptor, 2)
            channel = decoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            logUid = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            partnerName = decoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            sdkVersion = decoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
            clientId = decoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            eventCategory = decoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            eventName = decoder.decodeStringElement(descriptor, 9)
            // 1023 is 0x3FF, with bits 0 to 9 set, so all ten elements count as present.
            seen = 1023
        } else {
            // Elements may arrive in any order, and index i sets bit 1 shl i. For example, input
            // with only event_type and eventName gives 0x4 or 0x200 = 0x204. An index outside 0 to
            // 9 throws UnknownFieldException.
            while (true) {
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        authType = decoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        typeFront = decoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        eventType = decoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The value decoded so far is passed as the previous value; a repeated key
                        // overwrites it.
                        channel = decoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, channel)
                        seen = seen or 0x8
                    }
                    4 -> {
                        logUid = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, logUid)
                        seen = seen or 0x10
                    }
                    5 -> {
                        partnerName = decoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, partnerName)
                        seen = seen or 0x20
                    }
                    6 -> {
                        sdkVersion = decoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, sdkVersion)
                        seen = seen or 0x40
                    }
                    7 -> {
                        clientId = decoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, clientId)
                        seen = seen or 0x80
                    }
                    8 -> {
                        eventCategory = decoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, eventCategory)
                        seen = seen or 0x100
                    }
                    9 -> {
                        eventName = decoder.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Closes the structure only after every element has been consumed, on both paths.
        decoder.endStructure(descriptor)
        // The mask goes first, followed by the values in descriptor order.
        return PayloadVariantO(
            seen,
            authType,
            typeFront,
            eventType,
            channel,
            logUid,
            partnerName,
            sdkVersion,
            clientId,
            eventCategory,
            eventName
        )
    }

    override fun serialize(encoder: Encoder, value: PayloadVariantO) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        // Indices 0 to 2 are written without any check, even though 0 and 1 are optional in the
        // descriptor.
        encoder.encodeStringElement(descriptor, 0, value.authType)
        encoder.encodeStringElement(descriptor, 1, value.typeFront)
        encoder.encodeStringElement(descriptor, 2, value.eventType)
        // Each of elements 3 to 7 is skipped when null unless the encoder asks for defaults. For
        // example, channel = null with defaults off writes nothing for index 3.
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            encoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.channel)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
            encoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.logUid)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            encoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.partnerName)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
            encoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.sdkVersion)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.clientId)
        }
        // eventCategory is written every time, null included.
        encoder.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.eventCategory)
        // eventName is left out when it equals "SID_ELK_Adaptive", unless the encoder asks for
        // defaults.
        if (encoder.shouldEncodeElementDefault(descriptor, 9) || value.eventName != "SID_ELK_Adaptive") {
            encoder.encodeStringElement(descriptor, 9, value.eventName)
        }
        encoder.endStructure(descriptor)
    }
}
