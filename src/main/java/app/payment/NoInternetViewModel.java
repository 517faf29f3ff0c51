/*
 * Builds the no-internet screen's view model from the order screen's current state, accepting only
 * a NoInternetConnectionError route and keeping that route's caller as the pending action that
 * getPendingAction returns.
 */
package app.payment;

import spay.ui.WrongOutcomeStateException;

public final class NoInternetViewModel extends BaseViewModel implements PendingCallbackOwner {
    public final Router router;
    public final PendingAction pendingAction;

    public NoInternetViewModel(PresenterContext context, PaymentSessionHolder sessionHolder, Router router, Params input) {
        super(context, sessionHolder, router);
        this.router = router;
        BaseRoute outcome = ((OrderScreenStateHolder) input).currentState().state;
        // The input must be an OrderScreenStateHolder; any other route throws, naming the state it
        // found.
        if (!(outcome instanceof NoInternetConnectionError)) {
            throw new WrongOutcomeStateException(((OrderScreenStateHolder) input).currentState().toString());
        } else {
            this.pendingAction = new PendingAction(((NoInternetConnectionError) outcome).getCaller());
        }
    }

    @Override
    public PendingAction getPendingAction() {
        return pendingAction;
    }
}
