package app.payment;

public final class PaymentHintsProvider implements dagger.internal.Factory {
    public final javax.inject.Provider featureFlagsProvider;
    public final javax.inject.Provider sessionHolderProvider;
    public final javax.inject.Provider paramsProvider;
    public final javax.inject.Provider trackerProvider;

    public PaymentHintsProvider(EmptyModule module, javax.inject.Provider featureFlagsProvider, javax.inject.Provider sessionHolderProvider, javax.inject.Provider paramsProvider, javax.inject.Provider trackerProvider) {
        this.featureFlagsProvider = featureFlagsProvider;
        this.sessionHolderProvider = sessionHolderProvider;
        this.paramsProvider = paramsProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                new PaymentHints(
                        (FeatureFlags) this.featureFlagsProvider.get(),
                        (PaymentSessionHolder) this.sessionHolderProvider.get(),
                        (Params) this.paramsProvider.get(),
                        (Tracker) this.trackerProvider.get()
                )
        );
    }
}
