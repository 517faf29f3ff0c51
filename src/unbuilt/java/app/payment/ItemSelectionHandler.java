package app.payment;

import coroutine.SuspendCallback;
import intrinsics.CoroutineIntrinsics;
import kotlin.Unit;
import tasks.CoroutineBuilders;
import tasks.JobFactory;
import tasks.TaskContext;

/**
 * Runs item selection in a child context under a supervisor job.
 */
public final class ItemSelectionHandler extends StateUseCase {
    public final Interactor interactor;
    public final Router router;

    public ItemSelectionHandler(Interactor interactor, Router router) {
        this.interactor = interactor;
        this.router = router;
    }

    @Override
    public final Object handle(Object event, TaskContext context, SuspendCallback continuation) {
        Object result = CoroutineBuilders.withContext(context.plus(JobFactory.supervisorJob(null, 1, null)), new SelectItemJob(this, (ItemSelection) event, context, null), continuation);
        // Passes the suspension marker straight through. Any other result is replaced by Unit.
        if (result == CoroutineIntrinsics.suspendedMarker()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
