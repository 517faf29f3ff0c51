package app.payment;

public final class PaymentPresenterProvider implements fj.d_2 {
    public final SessionModule sessionModule;
    public final xk.a_2 sessionHolderProvider;
    public final xk.a_2 routerProvider;
    public final xk.a_2 paramsProvider;
    public final xk.a_2 walletProvider;
    public final PaymentScreenProvider2 screenProvider;
    public final xk.a_2 presenterProvider;
    public final xk.a_2 paymentStateProvider;

    public PaymentPresenterProvider(SessionModule sessionModule, xk.a_2 sessionHolderProvider, xk.a_2 routerProvider, xk.a_2 paramsProvider, xk.a_2 walletProvider, PaymentScreenProvider2 screenProvider, xk.a_2 presenterProvider, xk.a_2 paymentStateProvider) {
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
