/*
 * Returns the shared RefreshTokenResponseSerializer singleton as the serializer for
 * RefreshTokenResponse.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class StatusSerializerProvider {
    @NotNull
    public final po.d_2<RefreshTokenResponse> serializer() {
        return RefreshTokenResponseSerializer.INSTANCE;
    }
}
