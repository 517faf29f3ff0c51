/*
 * Factory that builds a new AddBnplCard on each get() from eight dependencies: six come from
 * generic providers and two from typed factories for the presenter context and the session
 * navigator. The constructed object passes through Checks.checkProvided before it is cast and
 * returned.
 */
package app.payment;

import di.Checks;
import di.Factory;
import javax.inject.Provider;

public final class AddBnplCardFactory implements Factory {
   public final Provider sessionHolderProvider;
   public final Provider paramsProvider;
   public final Provider featureFlagsProvider;
   public final Provider cardsStoreProvider;
   public final Provider configRepositoryProvider;
   public final Provider orderScreenDependenciesProvider;
   public final PresenterContextFactory presenterContextFactory;
   public final SessionNavigatorFactory sessionNavigatorFactory;

   public AddBnplCardFactory(
      BnplModule bnplModule,
      Provider sessionHolderProvider,
      Provider paramsProvider,
      Provider featureFlagsProvider,
      Provider cardsStoreProvider,
      Provider configRepositoryProvider,
      Provider orderScreenDependenciesProvider,
      PresenterContextFactory presenterContextFactory,
      SessionNavigatorFactory sessionNavigatorFactory
   ) {
      this.sessionHolderProvider = sessionHolderProvider;
      this.paramsProvider = paramsProvider;
      this.featureFlagsProvider = featureFlagsProvider;
      this.cardsStoreProvider = cardsStoreProvider;
      this.configRepositoryProvider = configRepositoryProvider;
      this.orderScreenDependenciesProvider = orderScreenDependenciesProvider;
      this.presenterContextFactory = presenterContextFactory;
      this.sessionNavigatorFactory = sessionNavigatorFactory;
   }

   @Override
   public final Object get() {
      // Every call queries all eight sources again in constructor order; since each result is cast
      // from Object, a source yielding the wrong type surfaces as ClassCastException here at
      // runtime, not at compile time.
      return (AddBnplCard)Checks.checkProvided(new AddBnplCard(
         (PaymentSessionHolder)this.sessionHolderProvider.get(),
         (Params)this.paramsProvider.get(),
         (FeatureFlags)this.featureFlagsProvider.get(),
         (CardsStore)this.cardsStoreProvider.get(),
         (ConfigRepository)this.configRepositoryProvider.get(),
         (OrderScreenDependencies)this.orderScreenDependenciesProvider.get(),
         (PresenterContext)this.presenterContextFactory.get(),
         (SessionNavigator)this.sessionNavigatorFactory.get()
      ));
   }
}
