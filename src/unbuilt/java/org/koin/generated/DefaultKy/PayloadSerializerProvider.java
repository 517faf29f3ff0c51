/*
 * Returns the shared ExchangeTokenPayloadDtoSerializer singleton as the serializer for
 * ExchangeTokenPayloadDto.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class PayloadSerializerProvider {
    @NotNull
    public final po.d_2<ExchangeTokenPayloadDto> serializer() {
        return ExchangeTokenPayloadDtoSerializer.INSTANCE;
    }
}
