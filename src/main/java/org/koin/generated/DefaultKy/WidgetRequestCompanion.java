/*
 * Exposes WidgetRequestSerializer's single instance as the KSerializer for WidgetRequest.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WidgetRequestCompanion {
   @NotNull
   public final KSerializer<WidgetRequest> serializer() {
      return WidgetRequestSerializer.instance;
   }
}
