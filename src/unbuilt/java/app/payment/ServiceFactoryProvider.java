/*
 * Dagger factory that builds a new CardsPromoViewModel from eight dependency sources on every get
 * call, without caching any of them.
 */
package app.payment;

public final class ServiceFactoryProvider implements dagger.internal.Factory {
    public final PresenterContextFactory contextProvider;
    /**
     * What each source supplies is set by its cast in get, not by its name: dataProvider gives
     * PaymentSessionHolder, cacheProvider BnplSessionReset, storeProvider Router, networkProvider
     * Params, vaultProvider PaymentHints, keyProvider PaymentStateHolder and dispatcherProvider
     * FeatureFlags.
     */
    public final javax.inject.Provider dataProvider;
    public final PaymentMethodFactory cacheProvider;
    public final javax.inject.Provider storeProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider vaultProvider;
    public final javax.inject.Provider keyProvider;
    public final javax.inject.Provider dispatcherProvider;

    public ServiceFactoryProvider(
            PresenterContextFactory contextProvider,
            javax.inject.Provider dataProvider,
            PaymentMethodFactory cacheProvider,
            javax.inject.Provider storeProvider,
            javax.inject.Provider networkProvider,
            javax.inject.Provider vaultProvider,
            javax.inject.Provider keyProvider,
            javax.inject.Provider dispatcherProvider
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

    @Override
    public final Object get() {
        // Arguments are positional, so any change to the wiring must keep this order, or the casts
        // fail with ClassCastException when get runs.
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
