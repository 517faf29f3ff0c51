/*
 * Dagger factory that builds a new SdkState on every get() call. It gets the first argument from
 * serviceProvider and the PaymentState from the LazyProvider.
 */
package app.payment;

public final class SdkStateProvider implements dagger.internal.Factory {
    public final ServiceProvider2 serviceProvider;
    public final LazyProvider stateProvider;

    public SdkStateProvider(AnalyticsModule module, ServiceProvider2 serviceProvider, LazyProvider stateProvider) {
        this.serviceProvider = serviceProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        // The arguments are cast in the order of the SdkState constructor's parameters. A null
        // result throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                new SdkState(
                        (kq.a_2) this.serviceProvider.get(),
                        (PaymentState) this.stateProvider.get()
                )
        );
    }
}
