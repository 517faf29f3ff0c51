/*
 * Factory that obtains a RemoteService from TokenClientModule.provideRemoteService, using a
 * Context and an HttpClient each drawn from its own source on every get().
 */
package app.payment;

import android.content.Context;

import di.Checks;
import di.Factory;
import http.HttpClient;
import javax.inject.Provider;
import remote.RemoteService;

public final class RemoteServiceFactory implements Factory {
   public final Factory contextFactory;
   public final Provider httpClientProvider;

   public RemoteServiceFactory(TokenClientModule tokenClientModule, Factory contextFactory, Provider httpClientProvider) {
      this.contextFactory = contextFactory;
      this.httpClientProvider = httpClientProvider;
   }

   @Override
   public final Object get() {
      // The static method is called with fresh values each time, and its result passes through
      // Checks.checkProvided before the cast to RemoteService.
      return (RemoteService)Checks.checkProvided(
         TokenClientModule.provideRemoteService((Context)this.contextFactory.get(), (HttpClient)this.httpClientProvider.get())
      );
   }
}
