/*
 * Supplies the singleton ItemSerializer as the serializer for Item.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
    @NotNull
    public final po.d_2<Item> serializer() {
        return ItemSerializer.INSTANCE;
    }
}
