package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class PartnerPropertyCompanion {
    @NotNull
    public final po.d_2<RootELKResponse> serializer() {
        return RootELKResponseSerializer.INSTANCE;
    }
}
