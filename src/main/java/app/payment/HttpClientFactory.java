/*
 * Dagger factory that produces an OkHttpClient by building whatever OkHttpClient.Builder its
 * provider supplies.
 */
package app.payment;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class HttpClientFactory implements Factory {
   public final HttpModule module;
   public final Provider builderProvider;

   public HttpClientFactory(HttpModule module, Provider builderProvider) {
      this.module = module;
      this.builderProvider = builderProvider;
   }

   @Override
   public final Object get() {
      // Each get() asks the provider for a builder and calls build() on it, so every call yields a
      // separate client carrying that builder's current settings.
      OkHttpClient.Builder builder = (OkHttpClient.Builder)this.builderProvider.get();
      // checkNotNullFromProvides rejects a null client.
      return (OkHttpClient)Preconditions.checkNotNullFromProvides(builder.build());
   }
}
