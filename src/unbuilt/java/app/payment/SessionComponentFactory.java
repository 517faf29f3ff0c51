/*
 * Dagger factory that builds a new OrderMapper on each get(), taking an Interactor, a Router and
 * FeatureFlags from its three providers. A provider that returns any other type makes the cast in
 * get() throw ClassCastException.
 */
package app.payment;

public final class SessionComponentFactory implements dagger.internal.Factory {

    public final PaymentScreenProvider sessionProvider;
    public final javax.inject.Provider configProvider;
    public final javax.inject.Provider storeProvider;

    public SessionComponentFactory(PaymentScreenProvider sessionProvider, javax.inject.Provider configProvider, javax.inject.Provider storeProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new OrderMapper((Interactor) this.sessionProvider.get(), (Router) this.configProvider.get(), (FeatureFlags) this.storeProvider.get());
    }
}
