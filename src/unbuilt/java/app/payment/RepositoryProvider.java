/*
 * Dagger factory that builds a new BnplPlanRepository on every get, from the screen provider's
 * Interactor and the session holder provider's PaymentSessionHolder.
 */
package app.payment;

public final class RepositoryProvider implements dagger.internal.Factory {
    public final PaymentScreenProvider screenProvider;
    public final javax.inject.Provider sessionHolderProvider;

    public RepositoryProvider(PaymentScreenProvider paymentScreenProvider, javax.inject.Provider provider) {
        this.screenProvider = paymentScreenProvider;
        this.sessionHolderProvider = provider;
    }

    @Override
    public final Object get() {
        return new BnplPlanRepository((Interactor) this.screenProvider.get(), (PaymentSessionHolder) this.sessionHolderProvider.get());
    }
}
