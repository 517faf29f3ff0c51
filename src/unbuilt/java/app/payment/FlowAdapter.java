/*
 * Flow that wraps a SourceFlow. It hands the downstream collector to the source inside a
 * ForwardingCollector.
 */
package app.payment;

import kotlin.Unit;

public final class FlowAdapter implements kotlinx.coroutines.flow.Flow {
    public final SourceFlow flow;

    public FlowAdapter(SourceFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object result = this.flow.collect(new ForwardingCollector(collector), continuation);
        // Kotlin suspend convention: the COROUTINE_SUSPENDED marker passes through unchanged, and
        // any completed result becomes Unit.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
