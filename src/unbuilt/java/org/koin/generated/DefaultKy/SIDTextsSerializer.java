/*
 * Serializes SIDTexts with kotlinx.serialization as three optional, nullable strings. A static
 * descriptor names the fields. deserialize reads them either in order or by index, tracks which
 * ones arrived in a bitmask and passes that mask to the SIDTexts constructor. serialize opens the
 * structure, lets SIDTexts.write$Self write the fields and closes it. INSTANCE is the one shared
 * serializer.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import sid.sdk.global.models.SIDTexts;

public final class SIDTextsSerializer implements GeneratedSerializer {
    /**
     * INSTANCE is set before the static block runs, because the descriptor constructor below takes
     * it.
     */
    public static final SIDTextsSerializer INSTANCE = new SIDTextsSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                new PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDTexts", INSTANCE, 3);
        // Passing true marks each element optional, so input without that key still decodes.
        pluginGeneratedSerialDescriptor.addElement("titleError", true);
        pluginGeneratedSerialDescriptor.addElement("descriptionError", true);
        pluginGeneratedSerialDescriptor.addElement("buttonError", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order matches element indices 0 to 2, and each wrapper lets the string be null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = SIDTextsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // A true result means the format delivers every element in index order, so the index loop
        // is skipped.
        boolean sequential = compositeDecoder.decodeSequentially();
        String titleError = null;
        String buttonError;
        int mask;
        String descriptionError;
        if (sequential) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            titleError = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0,
                    stringSerializer, null);
            descriptionError = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1,
                    stringSerializer, null);
            buttonError = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2,
                    stringSerializer, null);
            // 7, binary 111, marks all three fields as present.
            mask = 7;
        } else {
            boolean decoding = true;
            mask = 0;
            descriptionError = null;
            buttonError = null;
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; keys may arrive in any
                // order, and fields never seen stay null.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // An index outside 0 to 2 has no matching field, so decoding
                                // fails.
                                throw new UnknownFieldException(index);
                            }
                            // The current value is passed as the previous one, so a repeated key
                            // overwrites the earlier string.
                            buttonError = (String) compositeDecoder.decodeNullableSerializableElement(
                                    serialDescriptor, 2, StringSerializer.INSTANCE, buttonError);
                            // The bits are 1 for title, 2 for description and 4 for button, so
                            // input holding only title and button gives mask 5.
                            mask |= 4;
                            continue;
                        }
                        descriptionError = (String) compositeDecoder.decodeNullableSerializableElement(
                                serialDescriptor, 1, StringSerializer.INSTANCE, descriptionError);
                        mask |= 2;
                        continue;
                    }
                    titleError = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0,
                            StringSerializer.INSTANCE, titleError);
                    mask |= 1;
                    continue;
                }
                decoding = false;
            }
        }
        // endStructure comes after all reads so the decoder can close the structure.
        compositeDecoder.endStructure(serialDescriptor);
        // A field missing from the input reaches the constructor as null with its mask bit clear.
        return new SIDTexts(mask, titleError, descriptionError, buttonError, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SIDTexts texts = (SIDTexts) value;
        PluginGeneratedSerialDescriptor serialDescriptor = SIDTextsSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // write$Self decides which fields are written; this method only brackets that call with
        // begin and end.
        SIDTexts.write$Self(texts, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Delegates to the interface's default implementation.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
