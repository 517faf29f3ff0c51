package app.payment;

import kotlin.Unit;

import spay.sdk.RedirectActivity;

/**
 * Passes each SessionEvent to a handler bound to the activity.
 */
public final class RedirectEmitter implements ho.h_2 {
    public final RedirectActivity activity;

    public RedirectEmitter(RedirectActivity activity) {
        this.activity = activity;
    }

    /**
     * Values that are not a SessionEvent throw ClassCastException.
     */
    @Override
    public Object emit(Object value, cl.c_2 continuation) {
        ((SessionEvent) value).handle(new ExtractorLambda(activity));
        return Unit.INSTANCE;
    }
}
