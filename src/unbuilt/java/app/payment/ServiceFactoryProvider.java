package app.payment;

/**
 * Builds a new CardsPromoViewModel on every get() call.
 */
public final class ServiceFactoryProvider implements fj.d_2 {
    public final SessionModule contextProvider;
    public final xk.a_2 dataProvider;
    public final PaymentMethodFactory cacheProvider;
    public final xk.a_2 storeProvider;
    public final xk.a_2 networkProvider;
    public final xk.a_2 vaultProvider;
    public final xk.a_2 keyProvider;
    public final xk.a_2 dispatcherProvider;

    public ServiceFactoryProvider(
            SessionModule contextProvider,
            xk.a_2 dataProvider,
            PaymentMethodFactory cacheProvider,
            xk.a_2 storeProvider,
            xk.a_2 networkProvider,
            xk.a_2 vaultProvider,
            xk.a_2 keyProvider,
            xk.a_2 dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.networkProvider = networkProvider;
        this.vaultProvider = vaultProvider;
        this.keyProvider = keyProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Every get() reads each source again. The casts fix the order of the constructor arguments,
     * so swapping two sources of the same type compiles but passes the values in the wrong places.
     */
    @Override
    public final Object get() {
        return new CardsPromoViewModel(
                (PresenterContext) contextProvider.get(),
                (PaymentSessionHolder) dataProvider.get(),
                (BnplSessionReset) cacheProvider.get(),
                (Router) storeProvider.get(),
                (Params) networkProvider.get(),
                (PaymentHints) vaultProvider.get(),
                (PaymentStateHolder) keyProvider.get(),
                (FeatureFlags) dispatcherProvider.get()
        );
    }
}
