/*
 * Returns the single SIDPreferencesSerializer instance as the serializer for SIDPreferences, so
 * every caller shares one object.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

import sid.sdk.global.models.SIDPreferences;

public final class SIDPreferencesCompanion
{
    @NotNull
    public final po.d_2<SIDPreferences> serializer() {
        return SIDPreferencesSerializer.INSTANCE;
    }
}
