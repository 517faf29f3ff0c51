/*
 * Dagger factory that builds a new PaymentPresenter on each get from the Interactor, Router and
 * FeatureFlags its providers supply. The result is passed through checkNotNullFromProvides.
 */
package app.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentFlowProvider implements Factory {
    public final PaymentScreenProvider repoProvider;
    public final Provider configProvider;
    public final Provider logProvider;

    public PaymentFlowProvider(EmptyModule emptyModule, PaymentScreenProvider paymentScreenProvider, Provider provider, Provider provider2) {
        this.repoProvider = paymentScreenProvider;
        this.configProvider = provider;
        this.logProvider = provider2;
    }

    @Override
    public final Object get() {
        // The providers are queried in this order: repository, then config, then log provider.
        return (PaymentPresenter) Preconditions.checkNotNullFromProvides(new PaymentPresenter((Interactor) this.repoProvider.get(), (Router) this.configProvider.get(), (FeatureFlags) this.logProvider.get()));
    }
}
