/*
 * Hands out the InsuranceDialogModel singleton as the KSerializer used for VersionData.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResponseSerializerCompanion2 {
   @NotNull
   public final KSerializer<VersionData> serializer() {
      return InsuranceDialogModel.instance;
   }
}
