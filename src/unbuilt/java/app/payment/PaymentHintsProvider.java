package app.payment;

public final class PaymentHintsProvider implements fj.d_2 {
    public final xk.a_2 featureFlagsProvider;
    public final xk.a_2 sessionHolderProvider;
    public final xk.a_2 paramsProvider;
    public final xk.a_2 trackerProvider;

    public PaymentHintsProvider(EmptyModule module, xk.a_2 featureFlagsProvider, xk.a_2 sessionHolderProvider, xk.a_2 paramsProvider, xk.a_2 trackerProvider) {
        this.featureFlagsProvider = featureFlagsProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.paramsProvider = paramsProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(
                new PaymentHints(
                        (FeatureFlags) this.featureFlagsProvider.get(),
                        (PaymentSessionHolder) this.sessionHolderProvider.get(),
                        (Params) this.paramsProvider.get(),
                        (Tracker) this.trackerProvider.get()
                )
        );
    }
}
