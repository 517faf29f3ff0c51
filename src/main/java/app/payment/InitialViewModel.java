/*
 * View model adding nothing to BaseViewModel; its constructor only forwards dependencies.
 */
package app.payment;

public final class InitialViewModel extends BaseViewModel {
    public InitialViewModel(PresenterContext effectHandler, PaymentSessionHolder repository, Router router) {
        super(effectHandler, repository, router);
    }
}
