/*
 * Holds a request made of a required url and a nullable urlLite, mapped to those JSON keys for
 * both Gson and kotlinx serialization. WidgetRequestSerializer builds it through the bitmask
 * constructor while decoding and calls write to encode it.
 */
package org.koin.generated.DefaultKy;

import com.google.gson.annotations.SerializedName;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class WidgetRequest {
   @NotNull
   public static final WidgetRequestCompanion Companion = new WidgetRequestCompanion();
   @SerializedName("url")
   @NotNull
   private final String url;
   @SerializedName("urlLite")
   private final String urlLite;

   public WidgetRequest(int seen, String url, String urlLite) {
      // Bit 0 of seen marks url and bit 1 marks urlLite, and both are required. For example, seen
      // 1 (url only) gives 1 & 3 = 1, which is not 3, so the constructor throws
      // MissingFieldException.
      if (3 != (seen & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen, 3, WidgetRequestSerializer.instance.getDescriptor());
      }

      this.url = url;
      this.urlLite = urlLite;
   }

   public WidgetRequest(String url, String urlLite) {
      this.url = url;
      this.urlLite = urlLite;
   }

   public static final void write(WidgetRequest self, CompositeEncoder output, PluginGeneratedSerialDescriptor serialDesc) {
      output.encodeStringElement(serialDesc, 0, self.url);
      // urlLite uses the nullable string serializer, so it may be null, unlike url at index 0.
      output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.urlLite);
   }
}
