package app.payment;

import di.Checks;
import di.Factory;
import http.HttpClient;
import javax.inject.Provider;

/**
 * Builds a client from the provided builder each time get() is called; module is held but unused
 * here.
 */
public final class HttpClientFactory implements Factory {
   public final HttpModule module;
   public final Provider builderProvider;

   public HttpClientFactory(HttpModule module, Provider builderProvider) {
      this.module = module;
      this.builderProvider = builderProvider;
   }

   @Override
   public final Object get() {
      HttpClient.Builder builder = (HttpClient.Builder)this.builderProvider.get();
      // checkProvided rejects a null client.
      return (HttpClient)Checks.checkProvided(builder.build());
   }
}
