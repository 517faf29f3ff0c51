/*
 * Returns the shared RequestTokenBodyDtoSerializer singleton as the serializer for
 * RequestTokenBodyDto.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
    @NotNull
    public final po.d_2<RequestTokenBodyDto> serializer() {
        return RequestTokenBodyDtoSerializer.INSTANCE;
    }
}
