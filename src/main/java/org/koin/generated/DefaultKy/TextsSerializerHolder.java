/*
 * Hands out the SIDTexts serializer by delegating to the SIDTexts companion on each call.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;
import sid.sdk.global.models.SIDTexts;

public final class TextsSerializerHolder {
   @NotNull
   public final KSerializer<SIDTexts> serializer() {
      return SIDTexts.Companion.serializer();
   }

   public TextsSerializerHolder() {
   }
}
