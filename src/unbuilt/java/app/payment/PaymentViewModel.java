package app.payment;

import spay.ui.WrongOutcomeStateException;

public final class PaymentViewModel extends BaseViewModel {
    public final Router router;
    public final PendingAction pendingAction;

    public PaymentViewModel(PresenterContext context, PaymentSessionHolder sessionHolder, Router router, Params input) {
        super(context, sessionHolder, router);
        this.router = router;
        BaseRoute outcome = ((OrderScreenStateHolder) input).currentState().state;
        if (!(outcome instanceof PaymentRoute)) {
            throw new WrongOutcomeStateException(((OrderScreenStateHolder) input).currentState().toString());
        } else {
            this.pendingAction = new PendingAction(((PaymentRoute) outcome).payload);
        }
    }
}
