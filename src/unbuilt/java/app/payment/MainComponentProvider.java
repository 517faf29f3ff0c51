/*
 * Dagger factory for PaymentViewModel. It keeps seventeen dependency sources, and on each get it
 * asks every source for a value and passes the results by position into a new view model. Nothing
 * is cached, so each call builds a new PaymentViewModel from whatever the sources return at that
 * moment. The sources mix raw javax.inject.Provider fields with typed factories, and every value
 * is cast at call time.
 */
package app.payment;

public final class MainComponentProvider implements dagger.internal.Factory {
    /**
     * Raw providers carry no element type; what each must supply is enforced only by its cast in
     * get.
     */
    public final javax.inject.Provider paramsProvider;
    public final javax.inject.Provider sessionHolderProvider;

    public final javax.inject.Provider routerProvider;

    public final PresenterContextFactory contextProvider;

    /**
     * Typed as PaymentMethodFactory, yet its value is cast to BnplSessionReset in get, so that
     * cast, not the field type, decides what it must supply.
     */
    public final PaymentMethodFactory sessionResetProvider;

    public final javax.inject.Provider cardStoreProvider;

    public final SendMediatorSource sendMediatorProvider;

    public final AuthInteractorSource authInteractorProvider;

    public final PaymentScreenSetupSource paymentScreenSetupProvider;

    public final ItemSelectionHandlerSource itemSelectionProvider;

    public final ResourceStringSource resourceStringProvider;

    public final AppLabelResolverSource appLabelProvider;

    public final MerchantSettingsSource merchantSettingsProvider;

    public final javax.inject.Provider featureFlagsProvider;

    public final javax.inject.Provider trackerProvider;

    public final javax.inject.Provider paymentStateProvider;

    public final ConfigHolderSource configHolderProvider;

    /**
     * Parameter order matches the PaymentViewModel argument order in get. Swapping two raw
     * providers still compiles, and the mistake only appears at call time as a ClassCastException,
     * or as a miswiring if both casts happen to succeed.
     */
    public MainComponentProvider(
            javax.inject.Provider paramsProvider,
            javax.inject.Provider sessionHolderProvider,
            javax.inject.Provider routerProvider,
            PresenterContextFactory contextProvider,
            PaymentMethodFactory sessionResetProvider,
            javax.inject.Provider cardStoreProvider,
            SendMediatorSource sendMediatorProvider,
            AuthInteractorSource authInteractorProvider,
            PaymentScreenSetupSource paymentScreenSetupProvider,
            ItemSelectionHandlerSource itemSelectionProvider,
            ResourceStringSource resourceStringProvider,
            AppLabelResolverSource appLabelProvider,
            MerchantSettingsSource merchantSettingsProvider,
            javax.inject.Provider featureFlagsProvider,
            javax.inject.Provider trackerProvider,
            javax.inject.Provider paymentStateProvider,
            ConfigHolderSource configHolderProvider
    ) {
        this.paramsProvider = paramsProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.routerProvider = routerProvider;
        this.contextProvider = contextProvider;
        this.sessionResetProvider = sessionResetProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.sendMediatorProvider = sendMediatorProvider;
        this.authInteractorProvider = authInteractorProvider;
        this.paymentScreenSetupProvider = paymentScreenSetupProvider;
        this.itemSelectionProvider = itemSelectionProvider;
        this.resourceStringProvider = resourceStringProvider;
        this.appLabelProvider = appLabelProvider;
        this.merchantSettingsProvider = merchantSettingsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.trackerProvider = trackerProvider;
        this.paymentStateProvider = paymentStateProvider;
        this.configHolderProvider = configHolderProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates these arguments left to right, so the first source with the wrong type
        // throws ClassCastException before any later source is asked for a value.
        return new PaymentViewModel(
                (Params) paramsProvider.get(),
                (PaymentSessionHolder) sessionHolderProvider.get(),
                (Router) routerProvider.get(),
                (PresenterContext) contextProvider.get(),
                (BnplSessionReset) sessionResetProvider.get(),
                (CardStore) cardStoreProvider.get(),
                (SendMediator) sendMediatorProvider.get(),
                (AuthInteractor) authInteractorProvider.get(),
                (PaymentScreenSetup) paymentScreenSetupProvider.get(),
                (ItemSelectionHandler) itemSelectionProvider.get(),
                (ResourceStrings) resourceStringProvider.get(),
                (AppLabelResolver) appLabelProvider.get(),
                (MerchantSettings) merchantSettingsProvider.get(),
                (FeatureFlags) featureFlagsProvider.get(),
                (Tracker) trackerProvider.get(),
                (PaymentStateHolder) paymentStateProvider.get(),
                (ConfigHolder) configHolderProvider.get());
    }
}
