/*
 * Dagger factory that builds a new PaymentPresenter each time get() is called. The presenter
 * context and card presenter come from the two generated factories. The session holder, router,
 * params, wallet service, screen state and payment state come from javax.inject providers. The
 * constructor receives all eight dependencies directly.
 */
package app.payment;

public final class PaymentPresenterProvider implements dagger.internal.Factory {
    public final PresenterContextFactory sessionModule;
    public final javax.inject.Provider sessionHolderProvider;
    public final javax.inject.Provider routerProvider;
    public final javax.inject.Provider paramsProvider;
    public final javax.inject.Provider walletProvider;
    public final PaymentScreenProvider2 screenProvider;
    public final javax.inject.Provider presenterProvider;
    public final javax.inject.Provider paymentStateProvider;

    public PaymentPresenterProvider(PresenterContextFactory sessionModule, javax.inject.Provider sessionHolderProvider, javax.inject.Provider routerProvider, javax.inject.Provider paramsProvider, javax.inject.Provider walletProvider, PaymentScreenProvider2 screenProvider, javax.inject.Provider presenterProvider, javax.inject.Provider paymentStateProvider) {
        this.sessionModule = sessionModule;
        this.sessionHolderProvider = sessionHolderProvider;
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
        this.walletProvider = walletProvider;
        this.screenProvider = screenProvider;
        this.presenterProvider = presenterProvider;
        this.paymentStateProvider = paymentStateProvider;
    }

    @Override
    public final Object get() {
        // The eight casts must stay in the same order as the PaymentPresenter constructor
        // parameters. Every provider is queried again on each call, so whether dependencies are
        // shared depends on each provider's scope.
        return new PaymentPresenter(
                (PresenterContext) this.sessionModule.get(),
                (PaymentSessionHolder) this.sessionHolderProvider.get(),
                (Router) this.routerProvider.get(),
                (Params) this.paramsProvider.get(),
                (WalletService) this.walletProvider.get(),
                (CardPresenter) this.screenProvider.get(),
                (ScreenState) this.presenterProvider.get(),
                (PaymentState) this.paymentStateProvider.get()
        );
    }
}
