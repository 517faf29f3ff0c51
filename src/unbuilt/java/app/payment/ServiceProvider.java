/*
 * Dagger factory that creates a PaymentService from the screen Interactor and the Router.
 */
package app.payment;

public final class ServiceProvider implements dagger.internal.Factory {
    public final PaymentScreenProvider screenProvider;
    public final javax.inject.Provider routerProvider;

    public ServiceProvider(ScreenModule module, PaymentScreenProvider screenProvider, javax.inject.Provider routerProvider) {
        this.screenProvider = screenProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        // Both dependencies are fetched and cast before construction, so a wrong type fails before
        // any service is built.
        Interactor screen = (Interactor) screenProvider.get();
        Router router = (Router) routerProvider.get();
        // Each call builds a new service and passes it through checkNotNullFromProvides.
        return (PaymentService) dagger.internal.Preconditions.checkNotNullFromProvides(new PaymentService(screen, router));
    }
}
