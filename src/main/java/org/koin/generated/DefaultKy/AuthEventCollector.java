/*
 * Turns a plain callback into a flow collector. Each emitted value is cast to AuthEvents and
 * handed to the callback, and emit returns Unit at once without suspending. A value that is not an
 * AuthEvents fails the cast before the callback runs.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sid.sdk.auth.utils.events.AuthEvents;

public final class AuthEventCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final Function1 onEvent;

    public AuthEventCollector(Function1 function1) {
        this.onEvent = function1;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        this.onEvent.invoke((AuthEvents) value);
        return Unit.INSTANCE;
    }
}
