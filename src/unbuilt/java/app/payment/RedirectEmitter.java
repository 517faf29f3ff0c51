/*
 * Flow collector that casts each emitted value to SessionEvent and handles it with a new
 * ExtractorLambda over the held RedirectActivity, then returns Unit.
 */
package app.payment;

import kotlin.Unit;

import spay.sdk.RedirectActivity;

public final class RedirectEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final RedirectActivity activity;

    public RedirectEmitter(RedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ((SessionEvent) value).handle(new ExtractorLambda(activity));
        return Unit.INSTANCE;
    }
}
