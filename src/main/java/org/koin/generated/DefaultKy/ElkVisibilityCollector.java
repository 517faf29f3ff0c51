/*
 * Flow collector that, on every emitted value, resets the target ElkViewModel's showHandled and
 * errorHandled flags to false.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ElkVisibilityCollector implements FlowCollector<Object> {
    public final ElkViewModel target;

    public ElkVisibilityCollector(ElkViewModel target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        ((Number) obj).intValue();
        ElkViewModel target = this.target;
        target.showHandled = false;
        target.errorHandled = false;
        return Unit.INSTANCE;
    }
}
