/*
 * Use case that only keeps the interactor and payment session holder it is given, exposing both as
 * public final fields.
 */
package app.payment;

public final class BnplPlanRepository extends UseCase {

    public final Interactor repository;

    public final PaymentSessionHolder bindingRepository;

    public BnplPlanRepository(Interactor interactor, PaymentSessionHolder paymentSessionHolder) {
        this.repository = interactor;
        this.bindingRepository = paymentSessionHolder;
    }
}
