package app.payment;

/**
 * Provider that builds a new OrderMapper on each get() call from the three injected providers.
 */
public final class SessionComponentFactory implements fj.d_2 {

    public final PaymentScreenProvider sessionProvider;
    public final xk.a_2 configProvider;
    public final xk.a_2 storeProvider;

    public SessionComponentFactory(PaymentScreenProvider sessionProvider, xk.a_2 configProvider, xk.a_2 storeProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Each provider's result is cast to the type OrderMapper expects; a mismatch fails at
        // runtime here.
        return new OrderMapper((Interactor) this.sessionProvider.get(), (Router) this.configProvider.get(), (FeatureFlags) this.storeProvider.get());
    }
}
