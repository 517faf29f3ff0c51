/*
 * Serializes and deserializes OtherAuthModel for kotlinx.serialization as a structure of 11
 * elements: ten nullable strings followed by one non-null string. The descriptor fixes element
 * names and order, childSerializers gives one serializer per index, and both deserialize and
 * serialize address elements by those same indices. Decoding records in a bit mask which elements
 * appeared and passes that mask to the OtherAuthModel constructor along with the values. Encoding
 * leaves out null values at indices 0 to 8, and a label equal to "Other Authorization", unless the
 * format asks for defaults.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor belong to
 * the internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object OtherAuthSerializer : GeneratedSerializer<OtherAuthModel> {
    /**
     * Declares 11 elements. This count, the addElement calls below and the array from
     * childSerializers must keep the same size and order, because every index in this object
     * refers to them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "sid.sdk.global.analytics.models.AnalyticModels.OtherAuth",
        this,
        11
    ).also {
        // Every element is added with isOptional set to true, so input may omit any of them,
        // including eventName.
        it.addElement("sdkVersion", true)
        it.addElement("clientId", true)
        it.addElement("partnerName", true)
        it.addElement("logUid", true)
        it.addElement("authApp", true)
        it.addElement("channel", true)
        it.addElement("authService", true)
        it.addElement("successAuth", true)
        it.addElement("isUserNew", true)
        // Index 9 uses the key event_category, unlike the camelCase keys around it, and is read
        // into eventCategory; renaming a key changes the wire format.
        it.addElement("event_category", true)
        // Index 10 travels under the key eventName but is held in the label property.
        it.addElement("eventName", true)
    }

    /**
     * The order follows the descriptor indices; only index 10 is not nullable, which matches its
     * decodeStringElement and encodeStringElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer
        )
    }

    /**
     * Reads the structure either in one fixed pass or key by key, then builds the model from the
     * collected values and the presence mask.
     */
    override fun deserialize(decoder: Decoder): OtherAuthModel {
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        var sdkVersion: String? = null
        var clientId: String? = null
        var partnerName: String? = null
        var logUid: String? = null
        var authApp: String? = null
        var channel: String? = null
        var authService: String? = null
        var successAuth: String? = null
        var isUserNew: String? = null
        var eventCategory: String? = null
        var label: String? = null
        // Bit i is set when element i was read, so input that holds only clientId and eventName
        // gives 2 or 1024 = 1026.
        var mask: Int
        // Sequential decoding applies only when the decoder guarantees every element in descriptor
        // order, so each index is read exactly once.
        if (beginStructure.decodeSequentially()) {
            sdkVersion = beginStructure.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
            clientId = beginStructure.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
            partnerName = beginStructure.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            logUid = beginStructure.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            authApp = beginStructure.decodeNullableSerializableElement(desc, 4, String.serializer(), null)
            channel = beginStructure.decodeNullableSerializableElement(desc, 5, String.serializer(), null)
            authService = beginStructure.decodeNullableSerializableElement(desc, 6, String.serializer(), null)
            successAuth = beginStructure.decodeNullableSerializableElement(desc, 7, String.serializer(), null)
            isUserNew = beginStructure.decodeNullableSerializableElement(desc, 8, String.serializer(), null)
            eventCategory = beginStructure.decodeNullableSerializableElement(desc, 9, String.serializer(), null)
            label = beginStructure.decodeStringElement(desc, 10)
            // All eleven bits are set, 2047 = 2^11 - 1, since every element was read.
            mask = 2047
        } else {
            // Otherwise keys may arrive in any order or be missing, and the loop runs until
            // decodeElementIndex returns -1, the library's DECODE_DONE marker.
            var reading = true
            mask = 0
            while (reading) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                // Any index outside -1 to 10 raises UnknownFieldException, for example if the
                // descriptor and this when fall out of step.
                when (decodeElementIndex) {
                    -1 -> reading = false
                    // Each branch passes the current value as the previous value and ORs in its
                    // own bit, so a repeated key overwrites the variable and sets the same bit
                    // again.
                    0 -> {
                        sdkVersion = beginStructure.decodeNullableSerializableElement(
                            desc,
                            0,
                            String.serializer(),
                            sdkVersion
                        )
                        mask = mask or 1
                    }

                    1 -> {
                        clientId = beginStructure.decodeNullableSerializableElement(
                            desc,
                            1,
                            String.serializer(),
                            clientId
                        )
                        mask = mask or 2
                    }

                    2 -> {
                        partnerName = beginStructure.decodeNullableSerializableElement(
                            desc,
                            2,
                            String.serializer(),
                            partnerName
                        )
                        mask = mask or 4
                    }

                    3 -> {
                        logUid = beginStructure.decodeNullableSerializableElement(
                            desc,
                            3,
                            String.serializer(),
                            logUid
                        )
                        mask = mask or 8
                    }

                    4 -> {
                        authApp = beginStructure.decodeNullableSerializableElement(
                            desc,
                            4,
                            String.serializer(),
                            authApp
                        )
                        mask = mask or 16
                    }

                    5 -> {
                        channel = beginStructure.decodeNullableSerializableElement(
                            desc,
                            5,
                            String.serializer(),
                            channel
                        )
                        mask = mask or 32
                    }

                    6 -> {
                        authService = beginStructure.decodeNullableSerializableElement(
                            desc,
                            6,
                            String.serializer(),
                            authService
                        )
                        mask = mask or 64
                    }

                    7 -> {
                        successAuth = beginStructure.decodeNullableSerializableElement(
                            desc,
                            7,
                            String.serializer(),
                            successAuth
                        )
                        mask = mask or 128
                    }

                    8 -> {
                        isUserNew = beginStructure.decodeNullableSerializableElement(
                            desc,
                            8,
                            String.serializer(),
                            isUserNew
                        )
                        mask = mask or 256
                    }

                    9 -> {
                        eventCategory = beginStructure.decodeNullableSerializableElement(
                            desc,
                            9,
                            String.serializer(),
                            eventCategory
                        )
                        mask = mask or 512
                    }

                    // When eventName is absent, label stays null and bit 1024 stays clear in the
                    // mask.
                    10 -> {
                        label = beginStructure.decodeStringElement(desc, 10)
                        mask = mask or 1024
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // Closes the structure opened at the start of this method; without it the decoder stays
        // inside the object.
        beginStructure.endStructure(desc)
        // The values follow the mask in descriptor order. An absent element and one decoded as
        // null both arrive as null, and only the mask tells them apart.
        return OtherAuthModel(
            mask,
            sdkVersion,
            clientId,
            partnerName,
            logUid,
            authApp,
            channel,
            authService,
            successAuth,
            isUserNew,
            eventCategory,
            label
        )
    }

    /**
     * Writes elements in index order; at indices 0 to 8 a null value is left out unless
     * shouldEncodeElementDefault returns true for that index.
     */
    override fun serialize(encoder: Encoder, value: OtherAuthModel) {
        val otherAuthModel = value
        val desc = descriptor
        val beginStructure = encoder.beginStructure(desc)
        // Example: if sdkVersion is null and the format does not encode defaults, both tests fail
        // and key 0 is absent from the output.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || otherAuthModel.sdkVersion != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                0,
                String.serializer(),
                otherAuthModel.sdkVersion
            )
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || otherAuthModel.clientId != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                1,
                String.serializer(),
                otherAuthModel.clientId
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                desc,
                2
            ) || otherAuthModel.partnerName != null
        ) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                2,
                String.serializer(),
                otherAuthModel.partnerName
            )
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 3) || otherAuthModel.logUid != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                3,
                String.serializer(),
                otherAuthModel.logUid
            )
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 4) || otherAuthModel.authApp != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                4,
                String.serializer(),
                otherAuthModel.authApp
            )
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 5) || otherAuthModel.channel != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                5,
                String.serializer(),
                otherAuthModel.channel
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                desc,
                6
            ) || otherAuthModel.authService != null
        ) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                6,
                String.serializer(),
                otherAuthModel.authService
            )
        }
        if (beginStructure.shouldEncodeElementDefault(
                desc,
                7
            ) || otherAuthModel.successAuth != null
        ) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                7,
                String.serializer(),
                otherAuthModel.successAuth
            )
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 8) || otherAuthModel.isUserNew != null) {
            beginStructure.encodeNullableSerializableElement(
                desc,
                8,
                String.serializer(),
                otherAuthModel.isUserNew
            )
        }
        // Index 9 has no such test, so eventCategory is written on every call, as null when it is
        // null.
        beginStructure.encodeNullableSerializableElement(
            desc,
            9,
            String.serializer(),
            otherAuthModel.eventCategory
        )
        // label is left out only when it equals "Other Authorization" and the format does not ask
        // for defaults; any other value, such as "Login", is always written.
        if (beginStructure.shouldEncodeElementDefault(
                desc,
                10
            ) || otherAuthModel.label != "Other Authorization"
        ) {
            beginStructure.encodeStringElement(desc, 10, otherAuthModel.label)
        }
        // Must be the last call on beginStructure, after every element has been written.
        beginStructure.endStructure(desc)
    }
}
