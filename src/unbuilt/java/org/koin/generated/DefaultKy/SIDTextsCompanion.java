package org.koin.generated.DefaultKy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SIDTextsCompanion {
    @NotNull
    public final KSerializer<NativeWebViewAuthConfig> serializer() {
        return NativeWebViewAuthConfigSerializer.INSTANCE;
    }
}
