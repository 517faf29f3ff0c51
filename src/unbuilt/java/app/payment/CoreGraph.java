/*
 * Wires the core dependency graph once, in the constructor, from the given modules, SDK component,
 * environment and Context. Each provider is created after the ones it needs, and most are wrapped
 * with Scoped.provider. Only the context factory and the bank, component and config providers are
 * kept as fields; the rest are local intermediates.
 */
package app.payment;

import android.content.Context;

import di.Factory;
import di.Instances;
import di.Scoped;
import javax.inject.Provider;

public final class CoreGraph {
   public final Factory contextFactory;
   public final Provider bankProvider;
   public final Provider componentProvider;
   public final Provider configProvider;

   public CoreGraph(
      SdkModule sdkModule,
      NetworkModule networkModule,
      StorageModule storageModule,
      AnalyticsModule analyticsModule,
      SdkComponent sdkComponent,
      SdkEnvironment sdkEnvironment,
      Context context) {
      this.contextFactory = Instances.of(context);
      // The wallet context provider is built from the context factory and feeds only the bank
      // provider.
      Provider walletContextProvider = Scoped.provider(new WalletContextProvider(sdkModule, this.contextFactory));
      this.bankProvider = Scoped.provider(new BankProviderImpl(sdkModule, this.contextFactory, walletContextProvider));
      ServiceProvider2 serviceProvider = new ServiceProvider2(sdkComponent);
      LazyProvider lazyProvider = new LazyProvider(sdkEnvironment);
      Provider analyticsProvider = Scoped.provider(new AnalyticsProvider(analyticsModule, serviceProvider, lazyProvider));
      BusProvider busProvider = new BusProvider(sdkComponent);
      // Analytics must exist before the result provider, and the result provider before the
      // tracker; the chain then runs through the bonus engine into the component provider.
      Provider resultProvider = Scoped.provider(
         new ResultProviderFactory(analyticsModule, analyticsProvider, busProvider)
      );
      Provider trackerProvider = Scoped.provider(new TrackerProvider(analyticsModule, resultProvider));
      Provider bonusEngineProvider = Scoped.provider(new BonusEngineProvider(networkModule, trackerProvider));
      // componentProvider and configProvider are both built on the same bankProvider instance.
      this.componentProvider = Scoped.provider(new ComponentProvider(storageModule, this.bankProvider, bonusEngineProvider));
      this.configProvider = Scoped.provider(new ConfigProvider(storageModule, this.bankProvider));
   }
}
