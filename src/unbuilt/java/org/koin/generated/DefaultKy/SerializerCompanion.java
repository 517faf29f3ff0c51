/*
 * Returns the shared SerializableRequestSerializer.INSTANCE as the SerializableRequest serializer.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    @NotNull
    public final po.d_2<SerializableRequest> serializer() {
        return SerializableRequestSerializer.INSTANCE;
    }
}
