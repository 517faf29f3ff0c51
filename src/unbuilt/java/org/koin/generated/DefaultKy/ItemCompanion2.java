/*
 * serializer() returns the static AuthResultSerializer.INSTANCE, typed as a serializer for
 * PayloadVariantC.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion2 {
    @NotNull
    public final po.d_2<PayloadVariantC> serializer() {
        return AuthResultSerializer.INSTANCE;
    }
}
