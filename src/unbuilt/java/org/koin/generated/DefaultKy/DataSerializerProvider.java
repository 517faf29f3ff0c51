/*
 * Returns the shared ExchangeTokenResponseSerializer singleton as the serializer for
 * ExchangeTokenResponse.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class DataSerializerProvider {
    @NotNull
    public final po.d_2<ExchangeTokenResponse> serializer() {
        return ExchangeTokenResponseSerializer.INSTANCE;
    }
}
