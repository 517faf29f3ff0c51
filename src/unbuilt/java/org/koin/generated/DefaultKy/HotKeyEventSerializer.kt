// The plugin's descriptor and string serializer are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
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

/**
 * Serializer for HotKeyEvent. The descriptor fixes 15 element positions, and childSerializers,
 * deserialize and serialize all address elements by those same indices, so reordering or inserting
 * an element means changing all four together. The opt-ins are needed because GeneratedSerializer,
 * PluginGeneratedSerialDescriptor and StringSerializer are internal library APIs.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object HotKeyEventSerializer : GeneratedSerializer<HotKeyEvent> {
    /**
     * Each addElement call takes the next index, starting at 0, so call order defines the index
     * used everywhere below. The count passed to the constructor must match the 15 calls. The
     * second addElement argument marks the element as optional, meaning input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "sid.sdk.global.analytics.models.AnalyticModels.HotKeyEvent", this, 15
    ).apply {
        addElement("auth_type", true)
        addElement("type_front", true)
        // event_type, index 2, is the only element declared non-optional; every other element may
        // be absent from the input.
        addElement("event_type", false)
        addElement("channel", true)
        addElement("logUid", true)
        addElement("partnerName", true)
        addElement("sdkVersion", true)
        addElement("clientId", true)
        addElement("widget_count", true)
        addElement("value", true)
        addElement("widget_number", true)
        addElement("widget_title", true)
        addElement("element_name", true)
        addElement("event_category", true)
        addElement("eventName", true)
    }

    /**
     * Returns one serializer per element in index order, for formats that need element types up
     * front. Indices 0 to 2 and 14 are non-null strings and 3 to 13 are nullable strings. This
     * matches the decode call deserialize uses for each index and the encode call serialize uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer.nullable,
        kotlinx.serialization.internal.StringSerializer,
    )

    /**
     * Reads the structure by one of two paths chosen by the decoder, collects each element into a
     * local that starts as null, and builds the event only after the structure is closed.
     */
    override fun deserialize(decoder: Decoder): HotKeyEvent {
        val dec = decoder.beginStructure(descriptor)
        var auth_type: String? = null
        var type_front: String? = null
        var event_type: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var widget_count: String? = null
        var value: String? = null
        var widget_number: String? = null
        var widget_title: String? = null
        var element_name: String? = null
        var event_category: String? = null
        var eventName: String? = null
        // Bit i is set once element i has been read, so the mask records which of the 15 elements
        // came from input; reading only elements 2 and 14 gives 4 or 16384 = 16388.
        var bitMask0 = 0
        // Sequential mode is offered only by decoders that guarantee every element arrives in
        // descriptor order. All 15 elements are therefore read by fixed index without calling
        // decodeElementIndex, and no unknown index can occur on this path.
        if (dec.decodeSequentially()) {
            auth_type = dec.decodeStringElement(descriptor, 0)
            type_front = dec.decodeStringElement(descriptor, 1)
            event_type = dec.decodeStringElement(descriptor, 2)
            // The current local, still null here, is passed as the previous value for the nullable
            // decode.
            channel = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, channel)
            logUid = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, logUid)
            partnerName = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, partnerName)
            sdkVersion = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, sdkVersion)
            clientId = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, clientId)
            widget_count = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, widget_count)
            value = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, value)
            widget_number = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, widget_number)
            widget_title = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, widget_title)
            element_name = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, element_name)
            event_category = dec.decodeNullableSerializableElement(descriptor, 13, StringSerializer, event_category)
            eventName = dec.decodeStringElement(descriptor, 14)
            // 32767 is 2^15 - 1, which sets every one of the 15 bits, because this path reads all
            // elements.
            bitMask0 = 32767
        } else {
            // Otherwise the decoder reports element indices in whatever order the input holds
            // them, until DECODE_DONE; elements it never reports keep their null local and a clear
            // bit.
            var loop = true
            while (loop) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        auth_type = dec.decodeStringElement(descriptor, 0)
                        // Each branch ORs in 1 shl i for its index, so index 3 gives 8 and index
                        // 10 gives 1024. If an index arrives twice, the later value replaces the
                        // earlier one and the OR leaves the mask unchanged.
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        type_front = dec.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        event_type = dec.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        channel = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, channel)
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {
                        logUid = dec.decodeNullableSerializableElement(descriptor, 4, StringSerializer, logUid)
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {
                        partnerName = dec.decodeNullableSerializableElement(descriptor, 5, StringSerializer, partnerName)
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {
                        sdkVersion = dec.decodeNullableSerializableElement(descriptor, 6, StringSerializer, sdkVersion)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {
                        clientId = dec.decodeNullableSerializableElement(descriptor, 7, StringSerializer, clientId)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {
                        widget_count = dec.decodeNullableSerializableElement(descriptor, 8, StringSerializer, widget_count)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        value = dec.decodeNullableSerializableElement(descriptor, 9, StringSerializer, value)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        widget_number = dec.decodeNullableSerializableElement(descriptor, 10, StringSerializer, widget_number)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        widget_title = dec.decodeNullableSerializableElement(descriptor, 11, StringSerializer, widget_title)
                        bitMask0 = bitMask0 or 2048
                    }
                    12 -> {
                        element_name = dec.decodeNullableSerializableElement(descriptor, 12, StringSerializer, element_name)
                        bitMask0 = bitMask0 or 4096
                    }
                    13 -> {
                        event_category = dec.decodeNullableSerializableElement(descriptor, 13, StringSerializer, event_category)
                        bitMask0 = bitMask0 or 8192
                    }
                    // Index 14, the last declared element, maps to 16384; any index outside 0 to
                    // 14 falls to the else branch and aborts with UnknownFieldException.
                    14 -> {
                        eventName = dec.decodeStringElement(descriptor, 14)
                        bitMask0 = bitMask0 or 16384
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Runs after both paths and pairs with beginStructure above, so the format can finish the
        // structure before the event is built.
        dec.endStructure(descriptor)
        // The mask comes first, followed by the 15 locals in index order. Elements that were never
        // read are still null here, including the non-null string elements, and the mask is what
        // tells them apart from values read from input.
        return HotKeyEvent(
            bitMask0,
            auth_type,
            type_front,
            event_type,
            channel,
            logUid,
            partnerName,
            sdkVersion,
            clientId,
            widget_count,
            value,
            widget_number,
            widget_title,
            element_name,
            event_category,
            eventName
        )
    }

    /**
     * Writes elements in index order under the descriptor's indices. Elements 3 to 12 and 14 can
     * be skipped, so the output may hold fewer than 15 elements.
     */
    override fun serialize(encoder: Encoder, value: HotKeyEvent) {
        val output = encoder.beginStructure(descriptor)
        // Elements 0 to 2 are always written as non-null strings, with no default check.
        output.encodeStringElement(descriptor, 0, value.auth_type)
        output.encodeStringElement(descriptor, 1, value.type_front)
        output.encodeStringElement(descriptor, 2, value.event_type)
        // Elements 3 to 12 are written only when non-null, or when the format asks for defaults
        // through shouldEncodeElementDefault. A null one is omitted, and decoding that output
        // leaves the field null with its bit clear.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.channel != null) {
            output.encodeNullableSerializableElement(descriptor, 3, kotlinx.serialization.internal.StringSerializer, value.channel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.logUid != null) {
            output.encodeNullableSerializableElement(descriptor, 4, kotlinx.serialization.internal.StringSerializer, value.logUid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            output.encodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.internal.StringSerializer, value.partnerName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.sdkVersion != null) {
            output.encodeNullableSerializableElement(descriptor, 6, kotlinx.serialization.internal.StringSerializer, value.sdkVersion)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.clientId != null) {
            output.encodeNullableSerializableElement(descriptor, 7, kotlinx.serialization.internal.StringSerializer, value.clientId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.widget_count != null) {
            output.encodeNullableSerializableElement(descriptor, 8, kotlinx.serialization.internal.StringSerializer, value.widget_count)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 9, kotlinx.serialization.internal.StringSerializer, value.value)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.widget_number != null) {
            output.encodeNullableSerializableElement(descriptor, 10, kotlinx.serialization.internal.StringSerializer, value.widget_number)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.widget_title != null) {
            output.encodeNullableSerializableElement(descriptor, 11, kotlinx.serialization.internal.StringSerializer, value.widget_title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.element_name != null) {
            output.encodeNullableSerializableElement(descriptor, 12, kotlinx.serialization.internal.StringSerializer, value.element_name)
        }
        // event_category, index 13, is written on every call, even when null, unlike the nullable
        // elements before it.
        output.encodeNullableSerializableElement(descriptor, 13, kotlinx.serialization.internal.StringSerializer, value.event_category)
        // eventName is left out when it equals the fixed string compared here, unless the format
        // asks for defaults; any other value is written. Decoding output that omitted it leaves
        // eventName null with bit 16384 clear.
        if (output.shouldEncodeElementDefault(descriptor, 14) || "SID_ELK_HotKeys widget" != value.eventName) {
            output.encodeStringElement(descriptor, 14, value.eventName)
        }
        // Closes the structure opened by beginStructure; every element must be written between
        // these two calls.
        output.endStructure(descriptor)
    }
}
