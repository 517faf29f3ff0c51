package app.payment;

import kotlin.Unit;

import spay.sdk.RedirectActivity;

public final class RedirectEventCollector implements ho.h_2 {
    public final RedirectActivity activity;

    public RedirectEventCollector(RedirectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, cl.c_2 continuation) {
        ((Event) value).handle(new RedirectTarget(this.activity));
        return Unit.INSTANCE;
    }
}
