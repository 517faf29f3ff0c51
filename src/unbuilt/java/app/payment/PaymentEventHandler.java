/*
 * Use case that handles a PaymentEvent by running SessionIdFetcher under the given dispatcher. The
 * handler passes itself to the job, so the job can reach the interactor, payment repository,
 * router, session holder, feature flags and state stored here.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentEventHandler extends StateUseCase {

    public final Interactor interactor;
    public final PaymentRepository paymentRepository;
    public final Router router;

    public final PaymentSessionHolder paymentSessionHolder;
    public final FeatureFlags featureFlags;
    public final PaymentState2 state;


    public PaymentEventHandler(
            Interactor interactor,
            PaymentRepository paymentRepository,
            Router router,
            PaymentSessionHolder paymentSessionHolder,
            FeatureFlags featureFlags,
            PaymentState2 state
    ) {
        this.interactor = interactor;
        this.paymentRepository = paymentRepository;
        this.router = router;
        this.paymentSessionHolder = paymentSessionHolder;
        this.featureFlags = featureFlags;
        this.state = state;
    }

    @Override
    public final Object execute(Object event, CoroutineDispatcher context, Continuation continuation) {
        // The event must be a PaymentEvent. A fresh SupervisorJob is added to the context, so one
        // failing child inside the job does not cancel the others. The call returns
        // COROUTINE_SUSPENDED while suspended and Unit once done.
        Object result = BuildersKt.withContext(context.plus(SupervisorKt.SupervisorJob(null)), new SessionIdFetcher(this, (PaymentEvent) event, context, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
