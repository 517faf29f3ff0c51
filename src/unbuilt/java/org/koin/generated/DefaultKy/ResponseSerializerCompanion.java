/*
 * Returns the shared AppTokenResponseSerializer.instance as the AppTokenResponse serializer.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ResponseSerializerCompanion {
    @NotNull
    public final po.d_2<AppTokenResponse> serializer() {
        return AppTokenResponseSerializer.instance;
    }
}
