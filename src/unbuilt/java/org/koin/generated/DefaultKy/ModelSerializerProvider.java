/*
 * Supplies the singleton ItemPropertySerializer as the serializer for ItemProperty.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializerProvider {
    @NotNull
    public final po.d_2<ItemProperty> serializer() {
        return ItemPropertySerializer.INSTANCE;
    }
}
