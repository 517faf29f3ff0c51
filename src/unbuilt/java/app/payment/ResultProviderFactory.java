/*
 * Factory that builds a new ResultProvider on each get() from a state store provider and a bus
 * provider.
 */
package app.payment;

import di.Checks;
import di.Factory;
import javax.inject.Provider;

public final class ResultProviderFactory implements Factory {
   public final Provider stateStoreProvider;
   public final BusProvider busProvider;

   public ResultProviderFactory(AnalyticsModule analyticsModule, Provider stateStoreProvider, BusProvider busProvider) {
      this.stateStoreProvider = stateStoreProvider;
      this.busProvider = busProvider;
   }

   @Override
   public final Object get() {
      // The bus provider's value is cast to ConfigStore, so it must be one; the new object then
      // passes through Checks.checkProvided.
      return (ResultProvider)Checks.checkProvided(
         new ResultProvider((StateStore)this.stateStoreProvider.get(), (ConfigStore)this.busProvider.get())
      );
   }
}
