package app.payment;

/**
 * Builds a new PayBindingErrorViewModel on every get() call.
 */
public final class StoreProvider implements fj.d_2 {
    public final SessionModule contextProvider;
    public final xk.a_2 sessionHolderProvider;
    public final xk.a_2 routerProvider;
    public final xk.a_2 paramsProvider;

    public StoreProvider(
            SessionModule contextProvider,
            xk.a_2 sessionHolderProvider,
            xk.a_2 routerProvider,
            xk.a_2 paramsProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public final Object get() {
        return new PayBindingErrorViewModel(
                (PresenterContext) contextProvider.get(),
                (PaymentSessionHolder) sessionHolderProvider.get(),
                (Router) routerProvider.get(),
                (Params) paramsProvider.get()
        );
    }
}
