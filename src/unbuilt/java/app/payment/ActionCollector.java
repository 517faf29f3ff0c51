/*
 * StateUseCase that ignores its input value and dispatcher; each execute asks the Interactor to
 * reset with a null argument.
 */
package app.payment;

import kotlin.Unit;

public final class ActionCollector extends StateUseCase {
    public ActionCollector(Interactor store) {
        this.store = store;
    }

    public final Interactor store;

    @Override
    public final Object execute(Object value, kotlinx.coroutines.CoroutineDispatcher scope, kotlin.coroutines.Continuation continuation) {
        // The store is cast to InteractorImpl, so any other Interactor fails here with
        // ClassCastException.
        Object result = ((InteractorImpl) store).reset(null, continuation);
        // Passes the marker from kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() through unchanged. Any other result becomes Unit.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
