package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final Flow upstream;
    public final DependencyPairAlt mapper;

    public MappingFlow(Flow upstream, DependencyPairAlt dependencyPairAlt) {
        this.upstream = upstream;
        this.mapper = dependencyPairAlt;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each upstream value goes through TempFileCollector with the mapper. A COROUTINE_SUSPENDED result
        // is returned unchanged; any other result becomes Unit.
        Object res = this.upstream.collect(new TempFileCollector(flowCollector, this.mapper), continuation);
        return res == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? res : Unit.INSTANCE;
    }
}
