/*
 * Publishes ELKEvents for subscribers through a shared flow. postEvent and postLabel each launch a
 * coroutine on the event bus's secondary scope, passing this object and the argument to the
 * coroutine body, so callers never suspend. The events field is a read-only view of the same
 * mutable flow.
 */
package org.koin.generated.DefaultKy;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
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
        // With no replay and no extra buffer under SUSPEND, an emit waits until every current
        // subscriber takes the value, and a value emitted while nobody subscribes is dropped.
        mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        events = FlowKt.asSharedFlow(mutableEvents);
    }

    public final void postEvent(ELKEvents eventData) {
        // eventBus must be a LazyDependencies, or this cast throws.
        BuildersKt.launch(((LazyDependencies) eventBus).getSecondary(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CollectEventsCoroutine(this, eventData));
    }

    public final void postLabel(String type) {
        BuildersKt.launch(((LazyDependencies) eventBus).getSecondary(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ClickEventEmitter(this, type));
    }
}
