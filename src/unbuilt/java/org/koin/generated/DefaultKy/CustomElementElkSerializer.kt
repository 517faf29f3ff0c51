/*
 * Converts CustomElementElk to and from kotlinx.serialization formats through eleven named
 * elements, using their fixed indexes 0 to 10. Decoding collects the values along with a bit mask
 * of the elements it actually read, and hands both to the constructor. Encoding always writes the
 * first three strings and event_category. It writes the other optional elements only when they
 * hold non-default values or when the format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object CustomElementElkSerializer : GeneratedSerializer<CustomElementElk> {
    /**
     * The 11 passed here must match the number of addElement calls. Each element's index is its
     * position in the list below, and both deserialize and serialize use those indexes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.CustomElementELK", this, 11).apply {
        // Only event_type is marked as required. Every other element is flagged optional, so a
        // format may leave it out.
        addElement("event_type", false)
        addElement("auth_type", true)
        addElement("type_front", true)
        addElement("channel", true)
        addElement("clientId", true)
        addElement("logUid", true)
        addElement("sdkVersion", true)
        addElement("partnerName", true)
        addElement("event_category", true)
        addElement("widget_type", true)
        addElement("eventName", true)
    }

    /**
     * The order follows the descriptor indexes: indexes 0 to 2 and 10 are plain strings, and
     * indexes 3 to 9 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer)
    }

    /**
     * Every local starts as null, so any element missing from the input reaches the constructor as
     * null, and its bit in the mask stays clear.
     */
    override fun deserialize(decoder: Decoder): CustomElementElk {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        var eventType: String? = null
        var authType: String? = null
        var typeFront: String? = null
        var channel: String? = null
        var clientId: String? = null
        var logUid: String? = null
        var sdkVersion: String? = null
        var partnerName: String? = null
        var eventCategory: String? = null
        var widgetType: String? = null
        var label: String? = null
        var mask: Int
        // In sequential mode, the format promises that every element comes in index order. Each
        // one is read directly without asking for an index.
        if (composite.decodeSequentially()) {
            eventType = composite.decodeStringElement(serialDescriptor, 0)
            authType = composite.decodeStringElement(serialDescriptor, 1)
            typeFront = composite.decodeStringElement(serialDescriptor, 2)
            val stringSerializer = String.serializer()
            channel = composite.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null)
            clientId = composite.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null)
            logUid = composite.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null)
            sdkVersion = composite.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null)
            partnerName = composite.decodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, null)
            eventCategory = composite.decodeNullableSerializableElement(serialDescriptor, 8, stringSerializer, null)
            widgetType = composite.decodeNullableSerializableElement(serialDescriptor, 9, stringSerializer, null)
            label = composite.decodeStringElement(serialDescriptor, 10)
            // 2047 is 0x7FF, which sets all eleven bits, because sequential decoding reads every
            // element.
            mask = 2047
        }
        else {
            // The loop asks for the next index until DECODE_DONE, so the elements may come in any
            // order.
            var reading = true
            mask = 0
            while (reading) {
                val index = composite.decodeElementIndex(serialDescriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        reading = false
                    }
                    0 -> {
                        eventType = composite.decodeStringElement(serialDescriptor, 0)
                        // Element i sets bit 1 shl i. For example, input that holds only
                        // event_type and eventName gives 1 or 0x400 = 0x401, which is 1025.
                        mask = mask or 1
                    }
                    1 -> {
                        authType = composite.decodeStringElement(serialDescriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        typeFront = composite.decodeStringElement(serialDescriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        // The current value is passed as the previous one, so if a key appears
                        // twice, the decoder gets the earlier value.
                        channel = composite.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), channel)
                        mask = mask or 0x8
                    }
                    4 -> {
                        clientId = composite.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), clientId)
                        mask = mask or 0x10
                    }
                    5 -> {
                        logUid = composite.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), logUid)
                        mask = mask or 0x20
                    }
                    6 -> {
                        sdkVersion = composite.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), sdkVersion)
                        mask = mask or 0x40
                    }
                    7 -> {
                        partnerName = composite.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), partnerName)
                        mask = mask or 0x80
                    }
                    8 -> {
                        eventCategory = composite.decodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), eventCategory)
                        mask = mask or 0x100
                    }
                    9 -> {
                        widgetType = composite.decodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), widgetType)
                        mask = mask or 0x200
                    }
                    10 -> {
                        label = composite.decodeStringElement(serialDescriptor, 10)
                        mask = mask or 0x400
                    }
                    else -> {
                        // Any index above 10 is rejected rather than skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // endStructure runs only after every element has been read, because the decoder requires
        // the structure to be closed before the object is built.
        composite.endStructure(serialDescriptor)
        // The mask comes first so the constructor can tell which elements were present and which
        // were absent.
        return CustomElementElk(mask, eventType, authType, typeFront, channel, clientId, logUid, sdkVersion, partnerName, eventCategory, widgetType, label)
    }

    /**
     * Elements are written in index order, and each one uses the same index as in the descriptor.
     */
    override fun serialize(encoder: Encoder, value: CustomElementElk) {
        val serialDescriptor = descriptor
        val composite = encoder.beginStructure(serialDescriptor)
        // These three are written every time, whatever their values.
        composite.encodeStringElement(serialDescriptor, 0, value.eventType)
        composite.encodeStringElement(serialDescriptor, 1, value.authType)
        composite.encodeStringElement(serialDescriptor, 2, value.typeFront)
        // A null optional element is skipped unless the format asks for defaults to be encoded.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.channel != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.channel)
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || value.clientId != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.clientId)
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || value.logUid != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.logUid)
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || value.sdkVersion != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), value.sdkVersion)
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || value.partnerName != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.partnerName)
        }
        // event_category has no such check, so it is written even when null.
        composite.encodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), value.eventCategory)
        if (composite.shouldEncodeElementDefault(serialDescriptor, 9) || value.widgetType != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), value.widgetType)
        }
        // label is left out when it equals the string SID_ELK_Custom widget, unless the format
        // asks for defaults.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 10) || value.label != "SID_ELK_Custom widget") {
            composite.encodeStringElement(serialDescriptor, 10, value.label)
        }
        composite.endStructure(serialDescriptor)
    }
}
