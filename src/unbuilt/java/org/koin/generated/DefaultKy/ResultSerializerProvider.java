/*
 * Supplies the singleton ResultModelSerializer as the serializer for ResultModel.
 */
package org.koin.generated.DefaultKy;

import org.jetbrains.annotations.NotNull;

public final class ResultSerializerProvider {
    @NotNull
    public final po.d_2<ResultModel> serializer() {
        return ResultModelSerializer.INSTANCE;
    }
}
