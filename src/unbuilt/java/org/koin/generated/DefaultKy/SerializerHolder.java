/*
 * Returns ButtonBlockedSerializer.INSTANCE as the serializer for ButtonBlockedEvent.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final po.d_2<ButtonBlockedEvent> serializer() {
        return ButtonBlockedSerializer.INSTANCE;
    }
}
