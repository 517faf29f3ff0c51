/*
 * Converts SIDPreferences to and from its serial form, which has ten fields: texts, five colors,
 * fonts, dimensions, network and an error-type field. deserialize gathers the fields plus a
 * bitmask of which indices were read, then passes both to the SIDPreferences constructor.
 * serialize hands the whole object to SIDPreferences.write$Self between opening and closing the
 * structure. The static descriptor, childSerializers and the index cases in deserialize all follow
 * the same order, so a field added or moved must change in all three.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDDimensions;
import sid.sdk.global.models.SIDErrorTypes;
import sid.sdk.global.models.SIDFonts;
import sid.sdk.global.models.SIDNetwork;
import sid.sdk.global.models.SIDPreferences;
import sid.sdk.global.models.SIDTexts;

public final class SIDPreferencesSerializer implements GeneratedSerializer {
   public static final SIDPreferencesSerializer INSTANCE = new SIDPreferencesSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // Ten names are added, and their order matches indices 0 to 9 below, from texts through
      // elkErrorType.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sid.sdk.global.models.SIDPreferences", INSTANCE, 10);
      serialDescriptor.o("texts", true);
      serialDescriptor.o("themeColor", true);
      serialDescriptor.o("primaryColor", true);
      serialDescriptor.o("secondaryColor", true);
      serialDescriptor.o("warningColor", true);
      serialDescriptor.o("widgetBackgroundColor", true);
      serialDescriptor.o("fonts", true);
      serialDescriptor.o("dimensions", true);
      serialDescriptor.o("network", true);
      serialDescriptor.o("elkErrorType", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // The index 9 entry comes from the child serializer table that SIDPreferences itself
      // declares, wrapped before use.
      KSerializer errorTypesSerializer = BuiltinSerializersKt.u(SIDPreferences.$childSerializers[9]);
      // All five color fields, indices 1 to 5, share this one serializer instance.
      ColorSerializer2 colorSerializer = ColorSerializer2.INSTANCE;
      KSerializer[] serializers = new KSerializer[]{SIDTextsSerializer.instance, colorSerializer, colorSerializer, colorSerializer, colorSerializer, colorSerializer, FontsSerializer.INSTANCE, SidDimensionsSerializer.instance, SIDNetworkSerializer.INSTANCE, errorTypesSerializer};
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = SIDPreferencesSerializer.descriptor;
      CompositeDecoder cStructure = decoder.c(descriptor);
      // Only index 9 is read with this table; the other fields use fixed serializer instances.
      KSerializer[] childSerializers = SIDPreferences.$childSerializers;
      SIDTexts texts = null;
      SIDColor themeColor = null;
      SIDColor primaryColor = null;
      SIDColor secondaryColor = null;
      SIDColor warningColor = null;
      SIDColor widgetBackgroundColor = null;
      SIDFonts fonts = null;
      SIDDimensions dimensions = null;
      SIDNetwork network = null;
      SIDErrorTypes errorTypes = null;
      // Bit n marks that index n was read, so texts is 1, fonts is 64 and elkErrorType is 512.
      int seen = 0;

      if (cStructure.n()) {
         // This branch reads indices 0 through 9 in a fixed order without asking for the next
         // index.
         texts = (SIDTexts) cStructure.h(descriptor, 0, SIDTextsSerializer.instance, null);
         ColorSerializer2 colorSerializer = ColorSerializer2.INSTANCE;
         themeColor = (SIDColor) cStructure.h(descriptor, 1, colorSerializer, null);
         primaryColor = (SIDColor) cStructure.h(descriptor, 2, colorSerializer, null);
         secondaryColor = (SIDColor) cStructure.h(descriptor, 3, colorSerializer, null);
         warningColor = (SIDColor) cStructure.h(descriptor, 4, colorSerializer, null);
         widgetBackgroundColor = (SIDColor) cStructure.h(descriptor, 5, colorSerializer, null);
         fonts = (SIDFonts) cStructure.h(descriptor, 6, FontsSerializer.INSTANCE, null);
         dimensions = (SIDDimensions) cStructure.h(descriptor, 7, SidDimensionsSerializer.instance, null);
         network = (SIDNetwork) cStructure.h(descriptor, 8, SIDNetworkSerializer.INSTANCE, null);
         // Index 9 alone is read with a different decoder call and the table entry, unlike indices
         // 0 to 8.
         errorTypes = (SIDErrorTypes) cStructure.y(descriptor, 9, childSerializers[9], null);
         // 1023 is ten set bits, 2^10 - 1, marking every field as read.
         seen = 1023;
      } else {
         boolean reading = true;

         int index;
         while (reading) {
            // Indices come back one at a time until -1. Each known index reads its field, passing
            // in the value already held, and sets its bit.
            index = cStructure.o(descriptor);
            switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               texts = (SIDTexts) cStructure.h(descriptor, 0, SIDTextsSerializer.instance, texts);
               seen |= 1;
               break;
            case 1:
               themeColor = (SIDColor) cStructure.h(descriptor, 1, ColorSerializer2.INSTANCE, themeColor);
               seen |= 2;
               break;
            case 2:
               primaryColor = (SIDColor) cStructure.h(descriptor, 2, ColorSerializer2.INSTANCE, primaryColor);
               seen |= 4;
               break;
            case 3:
               secondaryColor = (SIDColor) cStructure.h(descriptor, 3, ColorSerializer2.INSTANCE, secondaryColor);
               seen |= 8;
               break;
            case 4:
               warningColor = (SIDColor) cStructure.h(descriptor, 4, ColorSerializer2.INSTANCE, warningColor);
               seen |= 16;
               break;
            case 5:
               widgetBackgroundColor = (SIDColor) cStructure.h(descriptor, 5, ColorSerializer2.INSTANCE, widgetBackgroundColor);
               seen |= 32;
               break;
            case 6:
               fonts = (SIDFonts) cStructure.h(descriptor, 6, FontsSerializer.INSTANCE, fonts);
               seen |= 64;
               break;
            case 7:
               dimensions = (SIDDimensions) cStructure.h(descriptor, 7, SidDimensionsSerializer.instance, dimensions);
               seen |= 128;
               break;
            case 8:
               network = (SIDNetwork) cStructure.h(descriptor, 8, SIDNetworkSerializer.INSTANCE, network);
               seen |= 256;
               break;
            case 9:
               errorTypes = (SIDErrorTypes) cStructure.y(descriptor, 9, childSerializers[9], errorTypes);
               seen |= 512;
               break;
            // An index outside 0 to 9 throws UnknownFieldException and ends decoding. For input
            // giving 0, 6 and then -1, seen ends as 1 | 64 = 65 and the other eight fields stay
            // null.
            default:
               throw new UnknownFieldException(index);
            }
         }
      }

      cStructure.b(descriptor);
      // The mask goes in first, then the ten fields in index order, then a trailing null.
      return new SIDPreferences(seen, texts, themeColor, primaryColor, secondaryColor, warningColor, widgetBackgroundColor, fonts, dimensions, network, errorTypes, null);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SIDPreferences preferences = (SIDPreferences) value;
      PluginGeneratedSerialDescriptor descriptor = SIDPreferencesSerializer.descriptor;
      CompositeEncoder cStructure = encoder.c(descriptor);
      // All field writing is delegated to write$Self, which receives the open structure and the
      // descriptor; the structure is closed after it returns.
      SIDPreferences.write$Self(preferences, cStructure, descriptor);
      cStructure.b(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.a(this);
   }
}
