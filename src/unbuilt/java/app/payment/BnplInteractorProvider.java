/*
 * Dagger factory that builds a new BnplInteractor on every get() call. It pulls the interactor
 * from screenProvider and the payment session holder from sessionHolderProvider, then passes both
 * to the constructor.
 */
package app.payment;

public final class BnplInteractorProvider implements dagger.internal.Factory {
    public final PaymentScreenProvider screenProvider;
    public final javax.inject.Provider sessionHolderProvider;

    public BnplInteractorProvider(EmptyModule module, PaymentScreenProvider screenProvider, javax.inject.Provider sessionHolderProvider) {
        this.screenProvider = screenProvider;
        this.sessionHolderProvider = sessionHolderProvider;
    }

    @Override
    public final Object get() {
        // The casts follow the BnplInteractor constructor's parameter order.
        // checkNotNullFromProvides throws if the result is null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                new BnplInteractor(
                        (Interactor) this.screenProvider.get(),
                        (PaymentSessionHolder) this.sessionHolderProvider.get()
                )
        );
    }
}
