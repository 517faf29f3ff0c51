/*
 * Converts App2AppDialogModel to and from any kotlinx.serialization format by walking eleven
 * indexed elements declared in descriptor. Decoding fills eleven locals plus a bit mask of which
 * indices arrived, then passes both to the model's mask-taking constructor. Encoding writes
 * indices 0 to 2 and 9 unconditionally. It writes the rest only when they differ from their
 * defaults or when the format asks for defaults. Element order in descriptor, childSerializers,
 * deserialize and serialize must stay identical, because every call addresses fields by index.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object App2AppDialogModelSerializer : GeneratedSerializer<App2AppDialogModel> {
    /**
     * Element indices follow the addElement order below, 0 to 10, and the count 11 must match the
     * number of calls. The second argument marks an element optional, so only event_type (index 2)
     * is required in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.App2AppDialogModel", this, 11).apply {
        addElement("auth_type", true)
        addElement("type_front", true)
        addElement("event_type", false)
        addElement("channel", true)
        addElement("logUid", true)
        addElement("partnerName", true)
        addElement("sdkVersion", true)
        addElement("clientId", true)
        addElement("value", true)
        addElement("event_category", true)
        // Element 10 is named eventName in the input, but it is held in the popupTitle local and
        // model property.
        addElement("eventName", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        // Serializer order matches element indices: 0 to 2 and 10 are non-null strings, and 3 to 9
        // accept null.
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): App2AppDialogModel {
        val desc = this.descriptor
        val composite = decoder.beginStructure(desc)
        // When the format promises every element in declared order, indices are not read back and
        // each element is decoded directly.
        val sequential = composite.decodeSequentially()
        var authType: String? = null
        var typeFront: String? = null
        var eventType: String? = null
        var channel: String? = null
        var logUid: String? = null
        var partnerName: String? = null
        var sdkVersion: String? = null
        var clientId: String? = null
        var value: String? = null
        var eventCategory: String? = null
        var popupTitle: String? = null
        // Bit n is set when the element with index n was decoded.
        var seenMask: Int
        if (sequential) {
            // No earlier value exists at this point, so the nullable reads below pass null as the
            // previous value.
            authType = composite.decodeStringElement(desc, 0)
            typeFront = composite.decodeStringElement(desc, 1)
            eventType = composite.decodeStringElement(desc, 2)
            channel = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, null)
            logUid = composite.decodeNullableSerializableElement(desc, 4, StringSerializer, null)
            partnerName = composite.decodeNullableSerializableElement(desc, 5, StringSerializer, null)
            sdkVersion = composite.decodeNullableSerializableElement(desc, 6, StringSerializer, null)
            clientId = composite.decodeNullableSerializableElement(desc, 7, StringSerializer, null)
            value = composite.decodeNullableSerializableElement(desc, 8, StringSerializer, null)
            eventCategory = composite.decodeNullableSerializableElement(desc, 9, StringSerializer, null)
            popupTitle = composite.decodeStringElement(desc, 10)
            // 2047 sets bits 0 through 10, recording all eleven elements as seen.
            seenMask = 2047
        } else {
            seenMask = 0
            var reading = true
            while (reading) {
                // The loop ends when this returns -1, and any index outside 0 to 10 throws
                // UnknownFieldException. Fields may arrive in any order: input holding only
                // event_type and channel gives mask 4 or 8 = 12.
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // If a key repeats, the later value replaces the earlier one and the same
                        // bit is set again.
                        authType = composite.decodeStringElement(desc, 0)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        typeFront = composite.decodeStringElement(desc, 1)
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        eventType = composite.decodeStringElement(desc, 2)
                        seenMask = seenMask or 4
                    }

                    3 -> {
                        channel = composite.decodeNullableSerializableElement(desc, 3, StringSerializer, channel)
                        seenMask = seenMask or 8
                    }

                    4 -> {
                        logUid = composite.decodeNullableSerializableElement(desc, 4, StringSerializer, logUid)
                        seenMask = seenMask or 16
                    }

                    5 -> {
                        partnerName = composite.decodeNullableSerializableElement(desc, 5, StringSerializer, partnerName)
                        seenMask = seenMask or 32
                    }

                    6 -> {
                        sdkVersion = composite.decodeNullableSerializableElement(desc, 6, StringSerializer, sdkVersion)
                        seenMask = seenMask or 64
                    }

                    7 -> {
                        clientId = composite.decodeNullableSerializableElement(desc, 7, StringSerializer, clientId)
                        seenMask = seenMask or 128
                    }

                    8 -> {
                        value = composite.decodeNullableSerializableElement(desc, 8, StringSerializer, value)
                        seenMask = seenMask or 256
                    }

                    9 -> {
                        eventCategory = composite.decodeNullableSerializableElement(desc, 9, StringSerializer, eventCategory)
                        seenMask = seenMask or 512
                    }

                    10 -> {
                        popupTitle = composite.decodeStringElement(desc, 10)
                        seenMask = seenMask or 1024
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after every element is consumed and before the model is built, letting
        // the format close the structure.
        composite.endStructure(desc)
        // The mask is passed first and records which elements were absent, which the null locals
        // alone cannot show for nullable fields.
        return App2AppDialogModel(seenMask, authType, typeFront, eventType, channel, logUid, partnerName, sdkVersion, clientId, value, eventCategory, popupTitle)
    }

    override fun serialize(encoder: Encoder, value: App2AppDialogModel) {
        val desc = this.descriptor
        val composite = encoder.beginStructure(desc)
        // Indices 0 to 2 are written on every call, whatever their value.
        composite.encodeStringElement(desc, 0, value.authType)
        composite.encodeStringElement(desc, 1, value.typeFront)
        composite.encodeStringElement(desc, 2, value.eventType)
        // Indices 3 to 8 are skipped only when null and when the format does not ask for default
        // values to be encoded.
        if (composite.shouldEncodeElementDefault(desc, 3) || value.channel != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer, value.channel)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.logUid != null) {
            composite.encodeNullableSerializableElement(desc, 4, StringSerializer, value.logUid)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.partnerName != null) {
            composite.encodeNullableSerializableElement(desc, 5, StringSerializer, value.partnerName)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.sdkVersion != null) {
            composite.encodeNullableSerializableElement(desc, 6, StringSerializer, value.sdkVersion)
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || value.clientId != null) {
            composite.encodeNullableSerializableElement(desc, 7, StringSerializer, value.clientId)
        }
        if (composite.shouldEncodeElementDefault(desc, 8) || value.value != null) {
            composite.encodeNullableSerializableElement(desc, 8, StringSerializer, value.value)
        }
        // Index 9 is written even when eventCategory is null.
        composite.encodeNullableSerializableElement(desc, 9, StringSerializer, value.eventCategory)
        // Index 10 is omitted when it equals the literal "SID Auth Popup" and the format leaves
        // defaults out; any other title is always written.
        if (composite.shouldEncodeElementDefault(desc, 10) || value.popupTitle != "SID Auth Popup") {
            composite.encodeStringElement(desc, 10, value.popupTitle)
        }
        composite.endStructure(desc)
    }

}
