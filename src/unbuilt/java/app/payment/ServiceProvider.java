package app.payment;

/**
 * The module argument is accepted but not stored.
 */
public final class ServiceProvider implements fj.d_2 {
    public final PaymentScreenProvider screenProvider;
    public final xk.a_2 routerProvider;

    public ServiceProvider(ScreenModule module, PaymentScreenProvider screenProvider, xk.a_2 routerProvider) {
        this.screenProvider = screenProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        Interactor screen = (Interactor) screenProvider.get();
        Router router = (Router) routerProvider.get();
        // Each call builds a new service and passes it through fj.i_2.e.
        return (PaymentService) fj.i_2.e(new PaymentService(screen, router));
    }
}
