/*
 * Dependency factory whose get asks NetworkModule.provideInterceptor for an HttpInterceptor built
 * from the current request source and request id store.
 */
package app.payment;

import di.Checks;
import di.Factory;
import http.HttpInterceptor;
import javax.inject.Provider;

public final class ResponseProvider implements Factory {

    public final RequestIdFactory idProvider;

    public final Provider sourceProvider;

    public ResponseProvider(NetworkModule module, Provider sourceProvider, RequestIdFactory idProvider) {
        this.sourceProvider = sourceProvider;
        this.idProvider = idProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on every call, so each get can build a separate interceptor.
        return (HttpInterceptor) Checks.requireProvided(NetworkModule.provideInterceptor((RequestSource) this.sourceProvider.get(), (RequestIdStore) this.idProvider.get()));
    }
}
