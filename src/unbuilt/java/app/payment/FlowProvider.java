/*
 * Dagger factory that builds a new CountdownViewModel from five dependency sources on every get
 * call, with no caching of its own.
 */
package app.payment;

public final class FlowProvider implements dagger.internal.Factory {
    public final PresenterContextFactory contextProvider;
    public final javax.inject.Provider sessionHolderProvider;
    public final javax.inject.Provider paramsProvider;
    public final javax.inject.Provider routerProvider;
    public final javax.inject.Provider featureFlagsProvider;

    public FlowProvider(
            PresenterContextFactory contextProvider,
            javax.inject.Provider sessionHolderProvider,
            javax.inject.Provider paramsProvider,
            javax.inject.Provider routerProvider,
            javax.inject.Provider featureFlagsProvider
    ) {
        // Each field maps one-to-one to a constructor argument in get. Arguments go in the order
        // context, session holder, params, router, feature flags. Raw providers are checked only
        // by the casts there, so a miswired source surfaces as ClassCastException when get runs.
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.paramsProvider = paramsProvider;
        this.routerProvider = routerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        return new CountdownViewModel(
                (PresenterContext) contextProvider.get(),
                (PaymentSessionHolder) sessionHolderProvider.get(),
                (Params) paramsProvider.get(),
                (Router) routerProvider.get(),
                (FeatureFlags) featureFlagsProvider.get()
        );
    }
}
