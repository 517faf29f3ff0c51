package app.payment;

/**
 * Builds a new CountdownViewModel on every get() call.
 */
public final class FlowProvider implements fj.d_2 {
    public final SessionModule contextProvider;
    public final xk.a_2 sessionHolderProvider;
    public final xk.a_2 paramsProvider;
    public final xk.a_2 routerProvider;
    public final xk.a_2 featureFlagsProvider;

    public FlowProvider(
            SessionModule contextProvider,
            xk.a_2 sessionHolderProvider,
            xk.a_2 paramsProvider,
            xk.a_2 routerProvider,
            xk.a_2 featureFlagsProvider
    ) {
        this.contextProvider = contextProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.paramsProvider = paramsProvider;
        this.routerProvider = routerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * The casts fix the argument order: context, session holder, params, router, flags.
     */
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
