/*
 * Flow collector that hands each emitted value, cast to ELKEvents, to a stored callback and
 * returns Unit at once without suspending.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

import sid.sdk.elk.utils.events.ELKEvents;

public final class EventCollector implements FlowCollector {
    public final Function1 function;

    public EventCollector(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value of any other type throws ClassCastException here before the callback runs.
        function.invoke((ELKEvents) value);
        return Unit.INSTANCE;
    }
}
