/*
 * Dagger factory for PayBindingErrorViewModel that builds a new instance from four dependency
 * sources on each get call.
 */
package app.payment;

public final class StoreProvider implements dagger.internal.Factory {
    public final PresenterContextFactory contextProvider;
    public final javax.inject.Provider sessionHolderProvider;
    public final javax.inject.Provider routerProvider;
    public final javax.inject.Provider paramsProvider;

    public StoreProvider(
            PresenterContextFactory contextProvider,
            javax.inject.Provider sessionHolderProvider,
            javax.inject.Provider routerProvider,
            javax.inject.Provider paramsProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public final Object get() {
        // The order here is context, session holder, router, params, with router before params,
        // unlike FlowProvider. It must match this view model's constructor, because the raw
        // providers are checked only by these casts.
        return new PayBindingErrorViewModel(
                (PresenterContext) contextProvider.get(),
                (PaymentSessionHolder) sessionHolderProvider.get(),
                (Router) routerProvider.get(),
                (Params) paramsProvider.get()
        );
    }
}
