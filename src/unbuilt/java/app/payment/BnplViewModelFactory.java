/*
 * Factory that builds a new BnplViewModel on each get(), drawing five arguments from generic
 * providers and two from typed factories for the presenter context and the scrape-fields
 * collector.
 */
package app.payment;

import di.Factory;
import javax.inject.Provider;

public final class BnplViewModelFactory implements Factory {
   public final PresenterContextFactory presenterContextFactory;
   public final Provider sessionHolderProvider;
   public final Provider paramsProvider;
   public final Provider eventChannelProvider;
   public final Provider featureFlagsProvider;
   public final Provider cardsStoreProvider;
   public final ScrapeFieldsCollectorFactory scrapeFieldsCollectorFactory;

   public BnplViewModelFactory(
      PresenterContextFactory presenterContextFactory,
      Provider sessionHolderProvider,
      Provider paramsProvider,
      Provider eventChannelProvider,
      Provider featureFlagsProvider,
      Provider cardsStoreProvider,
      ScrapeFieldsCollectorFactory scrapeFieldsCollectorFactory
   ) {
      this.presenterContextFactory = presenterContextFactory;
      this.sessionHolderProvider = sessionHolderProvider;
      this.paramsProvider = paramsProvider;
      this.eventChannelProvider = eventChannelProvider;
      this.featureFlagsProvider = featureFlagsProvider;
      this.cardsStoreProvider = cardsStoreProvider;
      this.scrapeFieldsCollectorFactory = scrapeFieldsCollectorFactory;
   }

   @Override
   public final Object get() {
      // Arguments are fetched in the BnplViewModel constructor's order on every call, and this
      // factory keeps no instance between calls; a source yielding the wrong type fails at its
      // cast with ClassCastException.
      return new BnplViewModel(
         (PresenterContext)this.presenterContextFactory.get(),
         (PaymentSessionHolder)this.sessionHolderProvider.get(),
         (Params)this.paramsProvider.get(),
         (EventChannel)this.eventChannelProvider.get(),
         (FeatureFlags)this.featureFlagsProvider.get(),
         (CardsStore)this.cardsStoreProvider.get(),
         (ScrapeFieldsCollector)this.scrapeFieldsCollectorFactory.get()
      );
   }
}
