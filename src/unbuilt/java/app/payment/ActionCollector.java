package app.payment;

import kotlin.Unit;

/**
 * Ignores the incoming value and scope, and resets the store.
 */
public final class ActionCollector extends StateUseCase {
    public ActionCollector(Interactor store) {
        this.store = store;
    }

    public final Interactor store;

    @Override
    public final Object invoke(Object value, eo.k0_2 scope, cl.c_2 continuation) {
        Object result = ((InteractorImpl) store).reset(null, continuation);
        // Passes the marker from dl.b_2.f() through unchanged. Any other result becomes Unit.
        return result == dl.b_2.f() ? result : Unit.INSTANCE;
    }
}
