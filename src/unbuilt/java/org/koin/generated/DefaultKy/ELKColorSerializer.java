/*
 * Converts ColorResponse values to and from the serial form named
 * sid.sdk.ui.models.root.ELKColorResponse, which has two fields: hex as a string and transparent
 * as a float. deserialize gathers the fields and a bitmask of which were read, then passes both to
 * the ColorResponse constructor. serialize writes the fields by index. Both directions rely on the
 * field order fixed by the static descriptor.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ELKColorSerializer implements GeneratedSerializer {
   public static final ELKColorSerializer INSTANCE = new ELKColorSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sid.sdk.ui.models.root.ELKColorResponse", INSTANCE, 2);
      // The names are added in the order that indices 0 and 1 are used for hex and transparent
      // below, so reordering them would put the code out of step.
      serialDescriptor.o("hex", true);
      serialDescriptor.o("transparent", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One entry per field, in index order: the string serializer for hex, then the float
      // serializer.
      return new KSerializer[]{BuiltinSerializersKt.u(StringSerializer.a), BuiltinSerializersKt.u(FloatSerializer.a)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor descriptor = ELKColorSerializer.descriptor;
      CompositeDecoder cStructure = decoder.c(descriptor);
      String hex = null;
      Float transparent = null;
      // Bit 0 marks hex and bit 1 marks transparent, so 3 means both.
      int seen = 0;

      if (cStructure.n()) {
         hex = (String) cStructure.y(descriptor, 0, StringSerializer.a, null);
         transparent = (Float) cStructure.y(descriptor, 1, FloatSerializer.a, null);
         // This branch reads both indices in order and sets both bits at once.
         seen = 3;
      } else {
         boolean reading = true;

         int index;
         while (reading) {
            // An index of -1 ends the loop, and any index other than 0 or 1 throws
            // UnknownFieldException. For input giving 1 and then -1, seen is 2 and hex stays null.
            index = cStructure.o(descriptor);
            switch (index) {
            case -1:
               reading = false;
               break;
            case 0:
               hex = (String) cStructure.y(descriptor, 0, StringSerializer.a, hex);
               seen |= 1;
               break;
            case 1:
               transparent = (Float) cStructure.y(descriptor, 1, FloatSerializer.a, transparent);
               seen |= 2;
               break;
            default:
               throw new UnknownFieldException(index);
            }
         }
      }

      cStructure.b(descriptor);
      return new ColorResponse(seen, hex, transparent);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ColorResponse response = (ColorResponse) value;
      PluginGeneratedSerialDescriptor descriptor = ELKColorSerializer.descriptor;
      CompositeEncoder cStructure = encoder.c(descriptor);
      // A non-null field is always written; a null one is written only when the check on its index
      // returns true.
      if (cStructure.E(descriptor, 0) || response.hex != null) {
         cStructure.m(descriptor, 0, StringSerializer.a, response.hex);
      }

      if (cStructure.E(descriptor, 1) || response.transparent != null) {
         cStructure.m(descriptor, 1, FloatSerializer.a, response.transparent);
      }

      cStructure.b(descriptor);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.a(this);
   }
}
