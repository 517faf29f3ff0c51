/*
 * FlowCollector that passes each emitted Event to the redirect activity, wrapped in a new
 * RedirectTarget.
 */
package app.payment;

import kotlin.Unit;

import spay.sdk.RedirectActivity;

public final class RedirectEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity activity;

    public RedirectEventCollector(RedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ((Event) value).handle(new RedirectTarget(this.activity));
        // Returning Unit directly means emit never suspends.
        return Unit.INSTANCE;
    }
}
