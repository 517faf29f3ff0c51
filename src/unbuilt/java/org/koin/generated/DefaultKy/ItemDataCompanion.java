/*
 * serializer() returns the static ELKDataResponseSerializer.INSTANCE, typed as a serializer for
 * ElkDataResponse.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ItemDataCompanion {
    @NotNull
    public final po.d_2<ElkDataResponse> serializer() {
        return ELKDataResponseSerializer.INSTANCE;
    }
}
