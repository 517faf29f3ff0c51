/*
 * Flow collector that passes each emitted ErrorStore, together with the stored PaymentState2 and
 * Tracker, to the redirect view model's handle call.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class PaymentFlowCollector2 implements FlowCollector {
    public final Tracker config;
    public final PaymentState2 repository;
    public final RedirectViewModel useCase;

    public PaymentFlowCollector2(RedirectViewModel redirectViewModel, PaymentState2 paymentState2, Tracker tracker) {
        this.useCase = redirectViewModel;
        this.repository = paymentState2;
        this.config = tracker;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value must be an ErrorStore. The continuation is passed on, so handle may
        // suspend this collector.
        Object result = this.useCase.handle((ErrorStore) value, this.repository, this.config, continuation);
        // When handle suspends, the COROUTINE_SUSPENDED marker is returned so the caller suspends
        // as well; any other result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
