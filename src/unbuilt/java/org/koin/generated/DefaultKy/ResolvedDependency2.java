package org.koin.generated.DefaultKy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import sid.sdk.elk.utils.events.ELKEvents;

public final class ResolvedDependency2 implements DependencyFive {
    public final ContainerDependency eventBus;
    public final MutableSharedFlow mutableEvents;
    public final SharedFlow events;

    public ResolvedDependency2(ContainerDependency eventBus) {
        this.eventBus = eventBus;
        // There is no replay and no extra buffer: values emitted with no collector are lost, and
        // an emit waits for slow collectors.
        mutableEvents = SharedFlowKt.MutableSharedFlow$default(0, 0, null, 7, null);
        events = FlowKt.asSharedFlow(mutableEvents);
    }

    /**
     * Each post launches its own coroutine on the secondary scope and returns before the value is
     * emitted.
     */
    public final void postEvent(ELKEvents eventData) {
        BuildersKt.launch$default(((ContainerDependencyImpl) eventBus).getSecondary(), null, null,
                new CollectEventsCoroutine(this, eventData, null), 3, null);
    }

    public final void postLabel(String type) {
        BuildersKt.launch$default(((ContainerDependencyImpl) eventBus).getSecondary(), null, null,
                new ClickEventEmitter(this, type, null), 3, null);
    }
}
