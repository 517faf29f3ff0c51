/*
 * Cold Flow that, on each collect, subscribes to the source flow through a MappingCollector. That
 * collector wraps the downstream collector together with the mapper, request params and
 * dispatcher. Nothing runs until collect is called, and every collection starts a separate pass
 * over the source.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MappingFlow implements Flow {
    public final OrderScreenInteractorRequestParams filter;
    public final OrderScreenHandler mapper;
    public final CoroutineDispatcher scope;
    public final Flow source;

    public MappingFlow(Flow flow2, OrderScreenHandler mapper, OrderScreenInteractorRequestParams filter, CoroutineDispatcher context) {
        this.source = flow2;
        this.mapper = mapper;
        this.filter = filter;
        this.scope = context;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new MappingCollector(flowCollector, this.mapper, this.filter, this.scope), continuation);
        // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends; a completed
        // collection returns Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
