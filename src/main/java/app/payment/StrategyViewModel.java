/*
 * View model that takes a one-time snapshot of the session's pay strategy and keeps its own router
 * reference.
 */
package app.payment;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import spay.sdk.domain.model.PayStrategy;

public final class StrategyViewModel extends BaseViewModel {
    public final PayStrategy payStrategy;
    public final MutableStateFlow processing = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final Router router;

    public StrategyViewModel(PresenterContext viewEffectHandler, PaymentSessionHolder sessionRepository, Router router) {
        super(viewEffectHandler, sessionRepository, router);
        this.router = router;
        // Reads the flow's current value once, so later strategy changes are not reflected in
        // payStrategy. The repository must be a PaymentState for the cast to succeed.
        this.payStrategy = ((PaymentState) sessionRepository).getPayStrategyStateFlow().getValue();
    }
}
