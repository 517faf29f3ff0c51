package app.payment;

/**
 * Builds a new CodeTimerViewModel on every get() call.
 */
public final class DataProvider implements fj.d_2 {
    public final SessionModule contextProvider;
    public final xk.a_2 sessionHolderProvider;
    public final SessionProvider sessionProvider;
    public final xk.a_2 routerProvider;

    public DataProvider(
            SessionModule contextProvider,
            xk.a_2 sessionHolderProvider,
            SessionProvider sessionProvider,
            xk.a_2 routerProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * The casts fix which source fills which constructor slot.
     */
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
