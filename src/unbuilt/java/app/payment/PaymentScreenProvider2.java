/*
 * Dagger factory that builds a new CardPresenter on each get, taking an Interactor, Params, Router
 * and PaymentSessionHolder from its four providers in that order. Because of the casts, each
 * provider must supply a compatible type or get throws ClassCastException.
 */
package app.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentScreenProvider2 implements Factory {
    public final PaymentScreenProvider repositoryProvider;
    public final Provider serviceProvider;
    public final Provider routerProvider;
    public final Provider sessionProvider;

    public PaymentScreenProvider2(PaymentScreenProvider paymentScreenProvider, Provider provider, Provider provider2, Provider provider3) {
        this.repositoryProvider = paymentScreenProvider;
        this.serviceProvider = provider;
        this.routerProvider = provider2;
        this.sessionProvider = provider3;
    }

    @Override
    public final Object get() {
        return new CardPresenter((Interactor) this.repositoryProvider.get(), (Params) this.serviceProvider.get(), (Router) this.routerProvider.get(), (PaymentSessionHolder) this.sessionProvider.get());
    }
}
