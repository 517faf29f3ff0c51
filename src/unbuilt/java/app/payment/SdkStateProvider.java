package app.payment;

public final class SdkStateProvider implements fj.d_2 {
    public final ServiceProvider2 serviceProvider;
    public final LazyProvider stateProvider;

    public SdkStateProvider(AnalyticsModule module, ServiceProvider2 serviceProvider, LazyProvider stateProvider) {
        this.serviceProvider = serviceProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(
                new SdkState(
                        (kq.a_2) this.serviceProvider.get(),
                        (PaymentState) this.stateProvider.get()
                )
        );
    }
}
