/*
 * Dagger factory that builds a CodeTimerViewModel from four dependency sources. Each get call
 * pulls one value from every source and constructs a new view model, so nothing is cached here.
 */
package app.payment;

public final class DataProvider implements dagger.internal.Factory {
    public final PresenterContextFactory contextProvider;
    public final javax.inject.Provider sessionHolderProvider;
    public final SessionProvider sessionProvider;
    public final javax.inject.Provider routerProvider;

    public DataProvider(
            PresenterContextFactory contextProvider,
            javax.inject.Provider sessionHolderProvider,
            SessionProvider sessionProvider,
            javax.inject.Provider routerProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        return new CodeTimerViewModel(
                (PresenterContext) contextProvider.get(),
                (PaymentSessionHolder) sessionHolderProvider.get(),
                (SessionHolder) sessionProvider.get(),
                (Router) routerProvider.get()
        );
    }
}
