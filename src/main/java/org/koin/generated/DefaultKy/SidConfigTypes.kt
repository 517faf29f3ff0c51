package org.koin.generated.DefaultKy

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/*
 * What the SDK's config response (`ConfigResponse`) holds and the first commit has in no file, or only
 * as decompiled serialization-plugin output: written from their users.
 */

/** The version data of the SDK's config; no file reads its fields, so none are kept. */
@Serializable
class VersionData

/**
 * The serializer of the Java `FlagSet` (the config's toggles, printed as "Toggles"): its five flags by
 * name, an absent one taking the default of `FlagSet`'s seen-mask constructor.
 */
object FlagSetSerializer : KSerializer<FlagSet> {
    private val names = listOf("sidWebViewEnabled", "sidDOIDC2AppEnabled", "sidAppTokenEnabled", "app2appDialogEnabled", "isNewAuthLogicAndroidEnabled")

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Toggles") {
        names.forEach { element<Boolean>(it, isOptional = true) }
    }

    override fun deserialize(decoder: Decoder): FlagSet = decoder.decodeStructure(descriptor) {
        var seen = 0
        val flags = BooleanArray(5)
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            flags[index] = decodeBooleanElement(descriptor, index)
            seen = seen or (1 shl index)
        }
        FlagSet(seen, flags[0], flags[1], flags[2], flags[3], flags[4])
    }

    override fun serialize(encoder: Encoder, value: FlagSet) = encoder.encodeStructure(descriptor) {
        val flags = listOf(value.sidWebViewEnabled, value.sidDOIDC2AppEnabled, value.sidAppTokenEnabled, value.app2appDialogEnabled, value.isNewAuthLogicAndroidEnabled)
        flags.forEachIndexed { index, flag -> encodeBooleanElement(descriptor, index, flag) }
    }
}

/** `FlagSet.Companion`: its serializer. */
class FlagSetCompanion {
    fun serializer(): KSerializer<FlagSet> = FlagSetSerializer
}
