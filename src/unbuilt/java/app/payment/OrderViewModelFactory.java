/*
 * Factory that builds a new OrderViewModel on each get() from the presenter context factory and
 * four providers for the session holder, params, event channel and feature flags.
 */
package app.payment;

import di.Factory;
import javax.inject.Provider;

public final class OrderViewModelFactory implements Factory {
   public final PresenterContextFactory presenterContextFactory;
   public final Provider sessionHolderProvider;
   public final Provider paramsProvider;
   public final Provider eventChannelProvider;
   public final Provider featureFlagsProvider;

   public OrderViewModelFactory(
      PresenterContextFactory presenterContextFactory,
      Provider sessionHolderProvider,
      Provider paramsProvider,
      Provider eventChannelProvider,
      Provider featureFlagsProvider
   ) {
      this.presenterContextFactory = presenterContextFactory;
      this.sessionHolderProvider = sessionHolderProvider;
      this.paramsProvider = paramsProvider;
      this.eventChannelProvider = eventChannelProvider;
      this.featureFlagsProvider = featureFlagsProvider;
   }

   @Override
   public final Object get() {
      // All five values are requested again on every call, in constructor order; a provider
      // yielding an object of the wrong type fails at its cast with ClassCastException.
      return new OrderViewModel(
         (PresenterContext)this.presenterContextFactory.get(),
         (PaymentSessionHolder)this.sessionHolderProvider.get(),
         (Params)this.paramsProvider.get(),
         (EventChannel)this.eventChannelProvider.get(),
         (FeatureFlags)this.featureFlagsProvider.get()
      );
   }
}
