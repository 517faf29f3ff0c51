/*
 * Returns the single shared SIDFontsSerializer.INSTANCE as the serializer for SIDFonts.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

import sid.sdk.global.models.SIDFonts;

public final class FontsSerializerCompanion {
    @NotNull
    public final po.d_2<SIDFonts> serializer() {
        return SIDFontsSerializer.INSTANCE;
    }
}
