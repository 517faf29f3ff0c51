package app.payment;

/**
 * Builds a new BnplPlanRepository from the screen interactor and the session holder.
 */
public final class RepositoryProvider implements fj.d_2 {
    public final PaymentScreenProvider screenProvider;
    public final xk.a_2 sessionHolderProvider;

    public RepositoryProvider(PaymentScreenProvider paymentScreenProvider, xk.a_2 provider) {
        this.screenProvider = paymentScreenProvider;
        this.sessionHolderProvider = provider;
    }

    @Override
    public final Object get() {
        return new BnplPlanRepository((Interactor) this.screenProvider.get(), (PaymentSessionHolder) this.sessionHolderProvider.get());
    }
}
