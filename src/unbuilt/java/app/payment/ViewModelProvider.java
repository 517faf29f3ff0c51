/*
 * Dependency factory that assembles a new FraudReviewViewModel on every get from seven providers:
 * presenter context, payment session, BNPL session reset, router, params, feature flags and review
 * state. No instance is cached, so each call produces its own view model.
 */
package app.payment;

import di.Factory;
import javax.inject.Provider;

public final class ViewModelProvider implements Factory {

    public final Provider reviewStateProvider;

    public final PresenterContextFactory presenterContextProvider;

    public final Provider featureFlagsProvider;

    public final PaymentMethodFactory paymentMethodFactory;

    public final Provider routerProvider;

    public final Provider paramsProvider;

    public final Provider paymentSessionProvider;

    public ViewModelProvider(PresenterContextFactory presenterContextProvider, Provider paymentSessionProvider, PaymentMethodFactory paymentMethodFactory, Provider routerProvider, Provider paramsProvider, Provider featureFlagsProvider, Provider reviewStateProvider) {
        this.presenterContextProvider = presenterContextProvider;
        this.paymentSessionProvider = paymentSessionProvider;
        this.paymentMethodFactory = paymentMethodFactory;
        this.routerProvider = routerProvider;
        this.paramsProvider = paramsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.reviewStateProvider = reviewStateProvider;
    }

    @Override
    public final Object get() {
        // Each provider is called once per get, in the order of the view model's constructor
        // arguments, so a provider that creates objects gives every view model fresh dependencies.
        PresenterContext presenterContext = (PresenterContext) this.presenterContextProvider.get();
        PaymentSessionHolder paymentSessionHolder = (PaymentSessionHolder) this.paymentSessionProvider.get();
        // The payment method factory's result is cast to BnplSessionReset; any other type throws
        // ClassCastException before the view model is built.
        BnplSessionReset bnplSessionReset = (BnplSessionReset) this.paymentMethodFactory.get();
        Router repository = (Router) this.routerProvider.get();
        Params params = (Params) this.paramsProvider.get();
        FeatureFlags tag = (FeatureFlags) this.featureFlagsProvider.get();
        ReviewStateHolder reviewState = (ReviewStateHolder) this.reviewStateProvider.get();
        // Argument order must match the FraudReviewViewModel constructor. Most values come from
        // untyped providers and are cast, so wrong wiring shows up only at run time, as a
        // ClassCastException.
        return new FraudReviewViewModel(presenterContext, paymentSessionHolder, bnplSessionReset, repository, params, tag, reviewState);
    }
}
