/*
 * Reads and writes PartnerProperty values through a descriptor of fifteen fields at indices 0 to
 * 14: eleven color and text strings, the boolean isShowErrorOnMain, the string errorType and two
 * integer sizes. deserialize either reads all fifteen in index order or loops over the indices the
 * decoder reports, setting bit i of seenMask for each field i it reads, then passes the mask and
 * all values to the PartnerProperty constructor. serialize hands field writing to
 * PartnerProperty.writeSelf. The descriptor names, childSerializers and the cases in deserialize
 * must keep the same index order, or values land in the wrong fields.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

public final class PartnerPropertySerializer implements to.n0_2 {

    /**
     * INSTANCE is declared above the static block, so it is already set when the block passes it
     * to the descriptor constructor; moving it below would pass null.
     */
    public static final PartnerPropertySerializer INSTANCE = new PartnerPropertySerializer();

    public static final to.i2_2 descriptor;

    static {
        // The count 15 matches the fifteen names added next; their order fixes the indices, from
        // partnerName at 0 to elkSpaceUserInfoMini at 14.
        to.i2_2 pluginGeneratedSerialDescriptor = new to.i2_2("sid.sdk.ui.models.root.PartnerProperty", INSTANCE, 15);
        pluginGeneratedSerialDescriptor.o("partnerName", true);
        pluginGeneratedSerialDescriptor.o("themeColorLight", true);
        pluginGeneratedSerialDescriptor.o("themeColorDark", true);
        pluginGeneratedSerialDescriptor.o("textLightPrimary", true);
        pluginGeneratedSerialDescriptor.o("textDarkPrimary", true);
        pluginGeneratedSerialDescriptor.o("textLightSecondary", true);
        pluginGeneratedSerialDescriptor.o("textDarkSecondary", true);
        pluginGeneratedSerialDescriptor.o("widgetBackgroundColorLight", true);
        pluginGeneratedSerialDescriptor.o("widgetBackgroundColorDark", true);
        pluginGeneratedSerialDescriptor.o("warningColorLight", true);
        pluginGeneratedSerialDescriptor.o("warningColorDark", true);
        // isShowErrorOnMain at 11 and the two elk sizes at 13 and 14 are the only entries that do
        // not use the string serializer elsewhere in this class.
        pluginGeneratedSerialDescriptor.o("isShowErrorOnMain", true);
        pluginGeneratedSerialDescriptor.o("errorType", true);
        pluginGeneratedSerialDescriptor.o("elkHorizontalPadding", true);
        pluginGeneratedSerialDescriptor.o("elkSpaceUserInfoMini", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final po.d_2[] childSerializers() {
        // Array positions match the descriptor indices: 0 to 10 and 12 use the string serializer,
        // 11 uses to.i_2.a, and 13 and 14 use to.x0_2.a, each wrapped by qo.a_2.u.
        to.y2_2 stringSerializer = to.y2_2.a;
        po.d_2 partnerName = qo.a_2.u(stringSerializer);
        po.d_2 themeColorLight = qo.a_2.u(stringSerializer);
        po.d_2 themeColorDark = qo.a_2.u(stringSerializer);
        po.d_2 textLightPrimary = qo.a_2.u(stringSerializer);
        po.d_2 textDarkPrimary = qo.a_2.u(stringSerializer);
        po.d_2 textLightSecondary = qo.a_2.u(stringSerializer);
        po.d_2 textDarkSecondary = qo.a_2.u(stringSerializer);
        po.d_2 widgetBackgroundColorLight = qo.a_2.u(stringSerializer);
        po.d_2 widgetBackgroundColorDark = qo.a_2.u(stringSerializer);
        po.d_2 warningColorLight = qo.a_2.u(stringSerializer);
        po.d_2 warningColorDark = qo.a_2.u(stringSerializer);
        po.d_2 isShowErrorOnMain = qo.a_2.u(to.i_2.a);
        po.d_2 errorType = qo.a_2.u(stringSerializer);
        // Fetched only for the last two entries, which back the Integer fields
        // elkHorizontalPadding and elkSpaceUserInfoMini.
        to.x0_2 intSerializer = to.x0_2.a;
        return new po.d_2[]{partnerName, themeColorLight, themeColorDark, textLightPrimary, textDarkPrimary,
                textLightSecondary, textDarkSecondary, widgetBackgroundColorLight, widgetBackgroundColorDark,
                warningColorLight, warningColorDark, isShowErrorOnMain, errorType, qo.a_2.u(intSerializer),
                qo.a_2.u(intSerializer)};
    }

    @Override
    public final Object deserialize(so.e_2 decoder) {
        to.i2_2 pluginGeneratedSerialDescriptor = PartnerPropertySerializer.descriptor;
        so.c_2 beginStructure = decoder.c(pluginGeneratedSerialDescriptor);
        String partnerName;
        String themeColorLight;
        String themeColorDark;
        String textLightPrimary;
        String textDarkPrimary;
        String textLightSecondary;
        String textDarkSecondary;
        String widgetBackgroundColorLight;
        String widgetBackgroundColorDark;
        String warningColorLight;
        String warningColorDark;
        Boolean isShowErrorOnMain;
        String errorType;
        Integer elkHorizontalPadding;
        Integer elkSpaceUserInfoMini;
        int seenMask;
        // In this branch all fifteen fields are read once, in index order, with null as the prior
        // value, and the mask is 32767, which is 2^15 - 1 with bits 0 to 14 all set.
        if (beginStructure.n()) {
            to.y2_2 stringSerializer = to.y2_2.a;
            partnerName = beginStructure.y(pluginGeneratedSerialDescriptor, 0, stringSerializer, null);
            themeColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 1, stringSerializer, null);
            themeColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 2, stringSerializer, null);
            textLightPrimary = beginStructure.y(pluginGeneratedSerialDescriptor, 3, stringSerializer, null);
            textDarkPrimary = beginStructure.y(pluginGeneratedSerialDescriptor, 4, stringSerializer, null);
            textLightSecondary = beginStructure.y(pluginGeneratedSerialDescriptor, 5, stringSerializer, null);
            textDarkSecondary = beginStructure.y(pluginGeneratedSerialDescriptor, 6, stringSerializer, null);
            widgetBackgroundColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 7, stringSerializer, null);
            widgetBackgroundColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 8, stringSerializer, null);
            warningColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 9, stringSerializer, null);
            warningColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 10, stringSerializer, null);
            // Index 11 uses the same to.i_2.a serializer as position 11 of childSerializers and
            // yields the Boolean field.
            isShowErrorOnMain = beginStructure.y(pluginGeneratedSerialDescriptor, 11, to.i_2.a, null);
            errorType = beginStructure.y(pluginGeneratedSerialDescriptor, 12, stringSerializer, null);
            to.x0_2 intSerializer = to.x0_2.a;
            elkHorizontalPadding = beginStructure.y(pluginGeneratedSerialDescriptor, 13, intSerializer, null);
            elkSpaceUserInfoMini = beginStructure.y(pluginGeneratedSerialDescriptor, 14, intSerializer, null);
            seenMask = 32767;
        } else {
            // This branch starts every field at null and the mask at 0, so a field the decoder
            // never reports stays null and its bit stays clear.
            boolean decoding = true;
            partnerName = null;
            themeColorLight = null;
            themeColorDark = null;
            textLightPrimary = null;
            textDarkPrimary = null;
            textLightSecondary = null;
            textDarkSecondary = null;
            widgetBackgroundColorLight = null;
            widgetBackgroundColorDark = null;
            warningColorLight = null;
            warningColorDark = null;
            isShowErrorOnMain = null;
            errorType = null;
            elkHorizontalPadding = null;
            elkSpaceUserInfoMini = null;
            seenMask = 0;
            while (decoding) {
                // Each index picks one case below; -1 stops the loop.
                int decodeElementIndex = beginStructure.o(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        // Each case reads field i with its current value passed back in and sets
                        // bit 1<<i, from 1 for case 0 up to 16384 for case 14. A repeated index
                        // reassigns the field, and ORing the same bit again leaves the mask
                        // unchanged.
                        partnerName = beginStructure.y(pluginGeneratedSerialDescriptor, 0, to.y2_2.a, partnerName);
                        seenMask |= 1;
                        break;
                    case 1:
                        themeColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 1, to.y2_2.a, themeColorLight);
                        seenMask |= 2;
                        break;
                    case 2:
                        themeColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 2, to.y2_2.a, themeColorDark);
                        seenMask |= 4;
                        break;
                    case 3:
                        textLightPrimary = beginStructure.y(pluginGeneratedSerialDescriptor, 3, to.y2_2.a, textLightPrimary);
                        seenMask |= 8;
                        break;
                    case 4:
                        textDarkPrimary = beginStructure.y(pluginGeneratedSerialDescriptor, 4, to.y2_2.a, textDarkPrimary);
                        seenMask |= 16;
                        break;
                    case 5:
                        textLightSecondary = beginStructure.y(pluginGeneratedSerialDescriptor, 5, to.y2_2.a, textLightSecondary);
                        seenMask |= 32;
                        break;
                    case 6:
                        textDarkSecondary = beginStructure.y(pluginGeneratedSerialDescriptor, 6, to.y2_2.a, textDarkSecondary);
                        seenMask |= 64;
                        break;
                    case 7:
                        widgetBackgroundColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 7, to.y2_2.a, widgetBackgroundColorLight);
                        seenMask |= 128;
                        break;
                    case 8:
                        widgetBackgroundColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 8, to.y2_2.a, widgetBackgroundColorDark);
                        seenMask |= 256;
                        break;
                    case 9:
                        warningColorLight = beginStructure.y(pluginGeneratedSerialDescriptor, 9, to.y2_2.a, warningColorLight);
                        seenMask |= 512;
                        break;
                    case 10:
                        warningColorDark = beginStructure.y(pluginGeneratedSerialDescriptor, 10, to.y2_2.a, warningColorDark);
                        seenMask |= 1024;
                        break;
                    case 11:
                        isShowErrorOnMain = beginStructure.y(pluginGeneratedSerialDescriptor, 11, to.i_2.a, isShowErrorOnMain);
                        seenMask |= 2048;
                        break;
                    case 12:
                        errorType = beginStructure.y(pluginGeneratedSerialDescriptor, 12, to.y2_2.a, errorType);
                        seenMask |= 4096;
                        break;
                    case 13:
                        // Cases 13 and 14 use to.x0_2.a, matching the sequential branch and
                        // childSerializers.
                        elkHorizontalPadding = beginStructure.y(pluginGeneratedSerialDescriptor, 13, to.x0_2.a, elkHorizontalPadding);
                        seenMask |= 8192;
                        break;
                    case 14:
                        elkSpaceUserInfoMini = beginStructure.y(pluginGeneratedSerialDescriptor, 14, to.x0_2.a, elkSpaceUserInfoMini);
                        seenMask |= 16384;
                        break;
                    default:
                        // Any index other than -1 to 14, such as 15, stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // Reached once after either branch, before the object is built.
        beginStructure.b(pluginGeneratedSerialDescriptor);
        // Example: input holding only partnerName and errorType gives seenMask 1|4096 = 4097, and
        // the other thirteen arguments stay null.
        return new PartnerProperty(seenMask, partnerName, themeColorLight, themeColorDark, textLightPrimary,
                textDarkPrimary, textLightSecondary, textDarkSecondary, widgetBackgroundColorLight,
                widgetBackgroundColorDark, warningColorLight, warningColorDark, isShowErrorOnMain, errorType,
                elkHorizontalPadding, elkSpaceUserInfoMini);
    }

    @Override
    public final ro.f_2 getDescriptor() {
        // Returns the one static descriptor that deserialize and serialize also use.
        return descriptor;
    }

    @Override
    public final void serialize(so.f_2 encoder, Object value) {
        // The cast throws ClassCastException for any value that is not a PartnerProperty;
        // writeSelf writes the fields between the c and b calls on the encoder side.
        PartnerProperty partnerProperty = (PartnerProperty) value;
        to.i2_2 pluginGeneratedSerialDescriptor = PartnerPropertySerializer.descriptor;
        so.d_2 beginStructure = encoder.c(pluginGeneratedSerialDescriptor);
        PartnerProperty.writeSelf(partnerProperty, beginStructure, pluginGeneratedSerialDescriptor);
        beginStructure.b(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final po.d_2[] typeParametersSerializers() {
        return to.n0_2.a_2.a(this);
    }
}
