package app.payment;

import kotlin.Unit;

public final class FlowAdapter implements ho.g_2 {
    public final SourceFlow flow;

    public FlowAdapter(SourceFlow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(ho.h_2 collector, cl.c_2 continuation) {
        Object result = this.flow.collect(new ForwardingCollector(collector), continuation);
        return result == dl.b_2.f() ? result : Unit.INSTANCE;
    }
}
