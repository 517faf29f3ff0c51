/*
 * Use case that handles an item-selection event by running SelectItemJob on the given dispatcher
 * and suspending until it finishes.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ItemSelectionHandler extends StateUseCase {
    public final Interactor interactor;
    public final Router router;

    public ItemSelectionHandler(Interactor interactor, Router router) {
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public final Object execute(Object event, CoroutineDispatcher context, Continuation continuation) {
        // The event must be an ItemSelection. The context adds a fresh SupervisorJob, so a failing
        // child inside the job does not cancel its siblings. A suspended call returns
        // COROUTINE_SUSPENDED, and a finished call returns Unit.
        Object result = BuildersKt.withContext(context.plus(SupervisorKt.SupervisorJob(null)), new SelectItemJob(this, (ItemSelection) event, context, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
