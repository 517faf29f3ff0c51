/*
 * kotlinx.serialization serializer for AuthResult. The descriptor lists 11 optional elements by
 * serial name, childSerializers gives their serializers, deserialize reads them into locals while
 * recording which ones appeared, and serialize writes them back. Element indices 0 to 10 must
 * match across the descriptor, childSerializers and both methods, so adding or reordering a field
 * means changing all four together.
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
internal object AuthResultSerializer : GeneratedSerializer<AuthResult> {
    /**
     * The type name and element names are what formats see; element 9 is named "event_category" on
     * the wire while the property is eventCategory, so renaming an element here changes the keys
     * read and written.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("sid.sdk.global.analytics.models.AnalyticModels.AuthResult", this, 11).apply {
            addElement("sdkVersion", isOptional = true)
            addElement("clientId", isOptional = true)
            addElement("partnerName", isOptional = true)
            addElement("logUid", isOptional = true)
            addElement("authApp", isOptional = true)
            addElement("channel", isOptional = true)
            addElement("personalView", isOptional = true)
            addElement("result", isOptional = true)
            addElement("errorDescription", isOptional = true)
            addElement("event_category", isOptional = true)
            addElement("eventName", isOptional = true)
        }

    /**
     * Same index order as the descriptor; only eventName, index 10, uses the non-nullable String
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(
            serializer.nullable, // sdkVersion
            serializer.nullable, // clientId
            serializer.nullable, // partnerName
            serializer.nullable, // logUid
            serializer.nullable, // authApp
            serializer.nullable, // channel
            serializer.nullable, // personalView
            serializer.nullable, // result
            serializer.nullable, // errorDescription
            serializer.nullable, // eventCategory
            serializer // eventName
        )
    }

    /**
     * Takes one of two paths: when the format promises every element in order, all 11 are read
     * directly; otherwise elements are read in whatever order the input supplies them.
     */
    override fun deserialize(decoder: Decoder): AuthResult {
        val d = decoder.beginStructure(descriptor)
        var sdkVersion: String? = null
        var clientId: String? = null
        var partnerName: String? = null
        var logUid: String? = null
        var authApp: String? = null
        var channel: String? = null
        var personalView: String? = null
        var result: String? = null
        var errorDescription: String? = null
        var eventCategory: String? = null
        var eventName: String? = null
        // Bit i is set when element i is read; input holding only clientId and result gives 0b10
        // or 0b10000000 = 130. The mask is passed as the first argument to AuthResult's
        // constructor along with the values.
        var bits = 0
        if (d.decodeSequentially()) {
            sdkVersion = d.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            clientId = d.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            partnerName = d.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            logUid = d.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            authApp = d.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            channel = d.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            personalView = d.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            result = d.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            errorDescription = d.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
            eventCategory = d.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
            eventName = d.decodeStringElement(descriptor, 10)
            // All 11 bits set, 2047, because the sequential path reads every element.
            bits = 0b11111111111
        } else {
            var done = false
            while (!done) {
                // Any index other than DECODE_DONE and 0 to 10 throws UnknownFieldException, so
                // unknown keys end decoding unless the format skips them before they reach here.
                when (val index = d.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        // If a key appears twice, each read overwrites the local, so the value
                        // read last is kept.
                        sdkVersion = d.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sdkVersion)
                        bits = bits or 0b1
                    }
                    1 -> {
                        clientId = d.decodeNullableSerializableElement(descriptor, 1, String.serializer(), clientId)
                        bits = bits or 0b10
                    }
                    2 -> {
                        partnerName = d.decodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
                        bits = bits or 0b100
                    }
                    3 -> {
                        logUid = d.decodeNullableSerializableElement(descriptor, 3, String.serializer(), logUid)
                        bits = bits or 0b1000
                    }
                    4 -> {
                        authApp = d.decodeNullableSerializableElement(descriptor, 4, String.serializer(), authApp)
                        bits = bits or 0b10000
                    }
                    5 -> {
                        channel = d.decodeNullableSerializableElement(descriptor, 5, String.serializer(), channel)
                        bits = bits or 0b100000
                    }
                    6 -> {
                        personalView = d.decodeNullableSerializableElement(descriptor, 6, String.serializer(), personalView)
                        bits = bits or 0b1000000
                    }
                    7 -> {
                        result = d.decodeNullableSerializableElement(descriptor, 7, String.serializer(), result)
                        bits = bits or 0b10000000
                    }
                    8 -> {
                        errorDescription = d.decodeNullableSerializableElement(descriptor, 8, String.serializer(), errorDescription)
                        bits = bits or 0b100000000
                    }
                    9 -> {
                        eventCategory = d.decodeNullableSerializableElement(descriptor, 9, String.serializer(), eventCategory)
                        bits = bits or 0b1000000000
                    }
                    10 -> {
                        // An eventName absent from the input stays null here and its bit stays
                        // clear, even though its serializer is non-nullable.
                        eventName = d.decodeStringElement(descriptor, 10)
                        bits = bits or 0b10000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        d.endStructure(descriptor)
        // Argument order must follow the element indices, with the presence mask first.
        return AuthResult(
            bits,
            sdkVersion,
            clientId,
            partnerName,
            logUid,
            authApp,
            channel,
            personalView,
            result,
            errorDescription,
            eventCategory,
            eventName
        )
    }

    /**
     * Nullable fields are written only when non-null, or when the format asks for default values
     * to be encoded; event_category and eventName follow their own rules below.
     */
    override fun serialize(encoder: Encoder, value: AuthResult) {
        val d = encoder.beginStructure(descriptor)
        // With sdkVersion null and a format that does not encode defaults, the sdkVersion key is
        // left out entirely.
        if (d.shouldEncodeElementDefault(descriptor, 0) || value.sdkVersion != null) {
            d.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.sdkVersion)
        }
        if (d.shouldEncodeElementDefault(descriptor, 1) || value.clientId != null) {
            d.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clientId)
        }
        if (d.shouldEncodeElementDefault(descriptor, 2) || value.partnerName != null) {
            d.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.partnerName)
        }
        if (d.shouldEncodeElementDefault(descriptor, 3) || value.logUid != null) {
            d.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.logUid)
        }
        if (d.shouldEncodeElementDefault(descriptor, 4) || value.authApp != null) {
            d.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.authApp)
        }
        if (d.shouldEncodeElementDefault(descriptor, 5) || value.channel != null) {
            d.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.channel)
        }
        if (d.shouldEncodeElementDefault(descriptor, 6) || value.personalView != null) {
            d.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.personalView)
        }
        if (d.shouldEncodeElementDefault(descriptor, 7) || value.result != null) {
            d.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.result)
        }
        if (d.shouldEncodeElementDefault(descriptor, 8) || value.errorDescription != null) {
            d.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.errorDescription)
        }
        // Unlike the other nullable fields, event_category is always written, even when it is
        // null.
        d.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.eventCategory)
        // eventName is left out when it equals "SID Login Auth Result", unless the format asks for
        // defaults; any other name is always written.
        if (d.shouldEncodeElementDefault(descriptor, 10) || value.eventName != "SID Login Auth Result") {
            d.encodeStringElement(descriptor, 10, value.eventName)
        }
        // Closes the structure opened by beginStructure; nothing may be encoded after this call.
        d.endStructure(descriptor)
    }
}
