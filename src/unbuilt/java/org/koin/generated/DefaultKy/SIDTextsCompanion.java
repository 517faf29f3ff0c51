/*
 * Exposes the SIDTexts serializer, returning the shared SIDTextsSerializer instance on every call.
 */
package org.koin.generated.DefaultKy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import sid.sdk.global.models.SIDTexts;

public final class SIDTextsCompanion {
    @NotNull
    public final KSerializer<SIDTexts> serializer() {
        return SIDTextsSerializer.INSTANCE;
    }
}
