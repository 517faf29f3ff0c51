/*
 * Supplies the singleton EventModelSerializer as the serializer for EventModel.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class EventSerializerProvider {
    @NotNull
    public final po.d_2<EventModel> serializer() {
        return EventModelSerializer.INSTANCE;
    }
}
