package app.payment;

import coroutine.SuspendCallback;
import flow.Flow2;
import flow.FlowReceiver;
import intrinsics.CoroutineIntrinsics;
import kotlin.Unit;
import tasks.TaskContext;

/**
 * Wraps the source flow so that each emitted value passes through the mapper, filter and context
 * in MappingCollector before reaching the downstream.
 */
public final class MappingFlow implements Flow2 {
    public final OrderScreenInteractorRequestParams filter;
    public final OrderScreenHandler mapper;
    public final TaskContext scope;
    public final Flow2 source;

    public MappingFlow(Flow2 flow2, OrderScreenHandler mapper, OrderScreenInteractorRequestParams filter, TaskContext context) {
        this.source = flow2;
        this.mapper = mapper;
        this.filter = filter;
        this.scope = context;
    }

    @Override
    public final Object collect(FlowReceiver flowCollector, SuspendCallback continuation) {
        Object collect = this.source.collect(new MappingCollector(flowCollector, this.mapper, this.filter, this.scope), continuation);
        // The suspension marker must be passed through unchanged, otherwise the coroutine would
        // not resume properly.
        if (collect == CoroutineIntrinsics.suspendedMarker()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
