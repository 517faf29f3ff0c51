/*
 * Supplies the serializer for OfferEntity by returning OfferBackFlowRequestSerializer.INSTANCE
 * from serializer().
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class OfferSerializerProvider {
    @NotNull
    public final KSerializer<OfferEntity> serializer() {
        return OfferBackFlowRequestSerializer.INSTANCE;
    }
}
