/*
 * Factory holding the 29 dependency sources of RedirectViewModel and building a new view model
 * from them on each get(). Twelve sources are generic javax.inject providers whose results are
 * cast to the expected type, and seventeen are typed factories for helpers such as the event
 * handler, presenter, bonus calculator and fraud controller. The constructor only stores its
 * arguments; all resolution happens in get(), which queries every source once per call in the view
 * model's constructor order.
 */
package app.payment;

import di.Factory;
import javax.inject.Provider;

public final class RedirectViewModelFactory implements Factory {
   /**
    * Fields are declared in the same order as the constructor parameters and the get() arguments,
    * which keeps the three lists easy to compare when a dependency is added or removed.
    */
   public final Provider paramsProvider;
   public final Provider sessionHolderProvider;
   /**
    * Typed factory fields are invoked through their own get(), and their results are cast like the
    * provider values, so each must yield the matching type.
    */
   public final PaymentEventHandlerFactory paymentEventHandlerFactory;
   public final PaymentCardsCollectorFactory paymentCardsCollectorFactory;
   public final PaymentPresenterFactory paymentPresenterFactory;
   public final GetPayOnlineUseCaseFactory getPayOnlineUseCaseFactory;
   public final PaymentStateHolderFactory paymentStateHolderFactory;
   public final BonusCalculatorFactory bonusCalculatorFactory;
   public final NavigationBarFactory navigationBarFactory;
   public final OrderScreenHandlerFactory orderScreenHandlerFactory;
   public final Provider featureFlagsProvider;
   public final Provider paymentRouterProvider;
   public final Provider eventChannelProvider;
   public final ScreenStateHolderFactory screenStateHolderFactory;
   public final Provider cardsStoreProvider;
   public final ActionCollectorFactory actionCollectorFactory;
   public final Provider paymentStateProvider;
   /**
    * Yields the ResourceStringProvider that formats string resources with arguments against a
    * Context.
    */
   public final ResourceStringProviderFactory resourceStringProviderFactory;
   public final PresenterContextFactory presenterContextFactory;
   public final Provider sslConfigProvider;
   public final Provider sessionControllerProvider;
   public final ScreenContextFactory screenContextFactory;
   public final Provider trackerProvider;
   public final Provider orderScreenDependenciesProvider;
   public final FraudControllerFactory fraudControllerFactory;
   public final ConfigHolderFactory configHolderFactory;
   public final BindingServiceFactory bindingServiceFactory;
   /**
    * Kept apart from sessionHolderProvider; the view model receives both a SessionState and a
    * PaymentSessionHolder.
    */
   public final Provider sessionStateProvider;
   public final AppLabelResolverFactory appLabelResolverFactory;

   /**
    * No argument is checked, so a null source is stored as is and only fails with
    * NullPointerException once get() calls it.
    */
   public RedirectViewModelFactory(
      Provider paramsProvider,
      Provider sessionHolderProvider,
      PaymentEventHandlerFactory paymentEventHandlerFactory,
      PaymentCardsCollectorFactory paymentCardsCollectorFactory,
      PaymentPresenterFactory paymentPresenterFactory,
      GetPayOnlineUseCaseFactory getPayOnlineUseCaseFactory,
      PaymentStateHolderFactory paymentStateHolderFactory,
      BonusCalculatorFactory bonusCalculatorFactory,
      NavigationBarFactory navigationBarFactory,
      OrderScreenHandlerFactory orderScreenHandlerFactory,
      Provider featureFlagsProvider,
      Provider paymentRouterProvider,
      Provider eventChannelProvider,
      ScreenStateHolderFactory screenStateHolderFactory,
      Provider cardsStoreProvider,
      ActionCollectorFactory actionCollectorFactory,
      Provider paymentStateProvider,
      ResourceStringProviderFactory resourceStringProviderFactory,
      PresenterContextFactory presenterContextFactory,
      Provider sslConfigProvider,
      Provider sessionControllerProvider,
      ScreenContextFactory screenContextFactory,
      Provider trackerProvider,
      Provider orderScreenDependenciesProvider,
      FraudControllerFactory fraudControllerFactory,
      ConfigHolderFactory configHolderFactory,
      BindingServiceFactory bindingServiceFactory,
      Provider sessionStateProvider,
      AppLabelResolverFactory appLabelResolverFactory
   ) {
      this.paramsProvider = paramsProvider;
      this.sessionHolderProvider = sessionHolderProvider;
      this.paymentEventHandlerFactory = paymentEventHandlerFactory;
      this.paymentCardsCollectorFactory = paymentCardsCollectorFactory;
      this.paymentPresenterFactory = paymentPresenterFactory;
      this.getPayOnlineUseCaseFactory = getPayOnlineUseCaseFactory;
      this.paymentStateHolderFactory = paymentStateHolderFactory;
      this.bonusCalculatorFactory = bonusCalculatorFactory;
      this.navigationBarFactory = navigationBarFactory;
      this.orderScreenHandlerFactory = orderScreenHandlerFactory;
      this.featureFlagsProvider = featureFlagsProvider;
      this.paymentRouterProvider = paymentRouterProvider;
      this.eventChannelProvider = eventChannelProvider;
      this.screenStateHolderFactory = screenStateHolderFactory;
      this.cardsStoreProvider = cardsStoreProvider;
      this.actionCollectorFactory = actionCollectorFactory;
      this.paymentStateProvider = paymentStateProvider;
      this.resourceStringProviderFactory = resourceStringProviderFactory;
      this.presenterContextFactory = presenterContextFactory;
      this.sslConfigProvider = sslConfigProvider;
      this.sessionControllerProvider = sessionControllerProvider;
      this.screenContextFactory = screenContextFactory;
      this.trackerProvider = trackerProvider;
      this.orderScreenDependenciesProvider = orderScreenDependenciesProvider;
      this.fraudControllerFactory = fraudControllerFactory;
      this.configHolderFactory = configHolderFactory;
      this.bindingServiceFactory = bindingServiceFactory;
      this.sessionStateProvider = sessionStateProvider;
      this.appLabelResolverFactory = appLabelResolverFactory;
   }

   @Override
   public final Object get() {
      // All 29 sources are resolved on every call, so building one view model triggers each
      // provider and factory in this argument order; for example, the params provider runs first
      // and the app label resolver factory last. A source returning the wrong type throws
      // ClassCastException at its cast, and if any source throws, no view model is created.
      return new RedirectViewModel(
         (Params)this.paramsProvider.get(),
         (PaymentSessionHolder)this.sessionHolderProvider.get(),
         (PaymentEventHandler)this.paymentEventHandlerFactory.get(),
         (PaymentCardsCollector)this.paymentCardsCollectorFactory.get(),
         (PaymentPresenter)this.paymentPresenterFactory.get(),
         (GetPayOnlineUseCase)this.getPayOnlineUseCaseFactory.get(),
         (PaymentStateHolder)this.paymentStateHolderFactory.get(),
         (BonusCalculator)this.bonusCalculatorFactory.get(),
         (NavigationBar)this.navigationBarFactory.get(),
         (OrderScreenHandler)this.orderScreenHandlerFactory.get(),
         (FeatureFlags)this.featureFlagsProvider.get(),
         (PaymentRouter)this.paymentRouterProvider.get(),
         (EventChannel)this.eventChannelProvider.get(),
         (ScreenStateHolder)this.screenStateHolderFactory.get(),
         (CardsStore)this.cardsStoreProvider.get(),
         (ActionCollector)this.actionCollectorFactory.get(),
         (PaymentState)this.paymentStateProvider.get(),
         (ResourceStringProvider)this.resourceStringProviderFactory.get(),
         (PresenterContext)this.presenterContextFactory.get(),
         (SslConfig)this.sslConfigProvider.get(),
         (PaymentSessionController)this.sessionControllerProvider.get(),
         (ScreenContext)this.screenContextFactory.get(),
         (Tracker)this.trackerProvider.get(),
         (OrderScreenDependencies)this.orderScreenDependenciesProvider.get(),
         (FraudController)this.fraudControllerFactory.get(),
         (ConfigHolder)this.configHolderFactory.get(),
         (BindingService)this.bindingServiceFactory.get(),
         (SessionState)this.sessionStateProvider.get(),
         (AppLabelResolver)this.appLabelResolverFactory.get()
      );
   }
}
