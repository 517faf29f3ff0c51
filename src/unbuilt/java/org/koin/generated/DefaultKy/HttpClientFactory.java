package org.koin.generated.DefaultKy;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds HTTP clients with fixed timeouts and a custom trust manager when one can be created.
 */
public final class HttpClientFactory implements HttpClientProvider {
    public final ConfigProvider configProvider;
    public final TrustStoreProvider trustStoreProvider;
    public final ScopeConfigurator trustManagerHolder;
    public final ResultHandler sslHolder;
    public final RequestBuilderConfigurer interceptor;

    public HttpClientFactory(
            ConfigProvider configProvider,
            TrustStoreProvider trustStoreProvider) {
        this.configProvider = configProvider;
        this.trustStoreProvider = trustStoreProvider;

        this.trustManagerHolder = new ScopeConfigurator(this);
        this.sslHolder = new ResultHandler(this);
        this.interceptor = new RequestBuilderConfigurer(this);
    }

    public static final sp.e0_2.a_2 configureBuilder(
            HttpClientFactory factory,
            sp.e0_2.a_2 builder) {
        try {
            // Base configuration
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // All three timeouts are 15000 ms, that is 15 seconds each.
            builder.f(
                    15000L,
                    timeUnit
            );
            builder.T(
                    15000L,
                    timeUnit
            );
            builder.X(
                    15000L,
                    timeUnit
            );
            builder.h(true);
            builder.i(true);

            // Setup SSL: the trust manager is created once and cached; a failure leaves the default
            TrustStoreProvider trustStoreProvider = factory.trustStoreProvider;
            Object result;
            try {
                X509TrustManager cached = trustStoreProvider.trustManager;
                if (cached == null) {
                    // Creation is attempted again on every call until it succeeds, because only a
                    // success is cached.
                    cached = trustStoreProvider.createTrustManager(trustStoreProvider.trustSource);
                    trustStoreProvider.trustManager = cached;
                }
                result = yk.t.b(cached);
            } catch (Throwable e) {
                result = yk.t.b(yk.u_2.a(e));
            }
            // A failed trust manager creation becomes null, leaving the builder's default TLS
            // settings in place.
            X509TrustManager trustManager =
                    (X509TrustManager) (yk.t.g(result) ? null : result);

            if (trustManager != null) {

                // SSL context
                SSLContext sslContext =
                        SSLContext.getInstance("TLS");

                sslContext.init(
                        null,
                        new TrustManager[]{trustManager},
                        new SecureRandom()
                );

                builder.W(
                        sslContext.getSocketFactory(),
                        trustManager
                );
            }

            return builder.U(true);
        } catch (Throwable thrown) {
            // Any failure, including a checked one from SSL setup, propagates unchanged to the
            // caller.
            throw sneakyThrow(thrown);
        }
    }

    public final ScopeConfigurator getTrustManagerHolder() {
        return trustManagerHolder;
    }

    public final RequestBuilderConfigurer getInterceptor() {
        return interceptor;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
