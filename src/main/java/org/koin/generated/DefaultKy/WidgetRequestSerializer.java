/*
 * Encodes and decodes WidgetRequest as a two-element structure, with url at index 0 and urlLite at
 * index 1. Both elements are marked required in a descriptor built once in the static block.
 * Decoding collects the fields and a bitmask of the ones seen, then hands both to WidgetRequest's
 * bitmask constructor, which rejects a missing field. Encoding opens the structure and delegates
 * the fields to WidgetRequest.write.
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

public final class WidgetRequestSerializer implements GeneratedSerializer {
   /**
    * Declared before the static block, so instance is already set when the descriptor receives it
    * as its serializer.
    */
   public static final WidgetRequestSerializer instance = new WidgetRequestSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sid.sdk.elk.data.models.requests.WidgetRequest", instance, 2);
      serialDescriptor.addElement("url", false);
      // The false flag marks urlLite as not optional too, so input that lacks it fails decoding
      // even though its value may be null.
      serialDescriptor.addElement("urlLite", false);
      descriptor = serialDescriptor;
   }

   @Override
   public final KSerializer<?>[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // The order matches the element indices: a plain string for url and a nullable one for
      // urlLite.
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      PluginGeneratedSerialDescriptor desc = WidgetRequestSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      String url = null;
      String urlLite;
      int seen;
      // In sequential mode the decoder supplies both elements in index order, so both are read
      // directly and seen is set to 3.
      if (composite.decodeSequentially()) {
         url = composite.decodeStringElement(desc, 0);
         urlLite = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, null);
         seen = 3;
      } else {
         boolean reading = true;
         seen = 0;
         urlLite = null;

         while (reading) {
            // Reads until decodeElementIndex returns -1. A repeated index overwrites the earlier
            // value and sets the same bit again.
            int index = composite.decodeElementIndex(desc);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     // Any index beyond the two declared elements aborts decoding.
                     throw new UnknownFieldException(index);
                  }

                  // The previous urlLite is passed in as the old value for the nullable decode.
                  urlLite = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, urlLite);
                  seen |= 2;
               } else {
                  url = composite.decodeStringElement(desc, 0);
                  seen |= 1;
               }
            } else {
               reading = false;
            }
         }
      }

      // The structure is closed before construction, so a missing field is reported only after the
      // input is fully read. For example, input with only url leaves seen at 1, and the
      // constructor then throws.
      composite.endStructure(desc);
      return new WidgetRequest(seen, url, urlLite);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // A value of any other type fails this cast with ClassCastException.
      WidgetRequest request = (WidgetRequest) value;
      PluginGeneratedSerialDescriptor desc = WidgetRequestSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      WidgetRequest.write(request, composite, desc);
      composite.endStructure(desc);
   }

   @Override
   public final KSerializer<?>[] typeParametersSerializers() {
      // WidgetRequest has no type parameters, so the interface default is used.
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}
