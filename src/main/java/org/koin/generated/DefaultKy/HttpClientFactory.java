/*
 * Builds and caches the OkHttp client. getClient creates a builder on the first call, hands it to
 * the trust manager holder and builds it once under the instance lock. configureBuilder sets fixed
 * 15-second timeouts, redirect following and retry on connection failure, and installs a TLS
 * socket factory whenever the trust store provider yields a trust manager. The three helpers are
 * built in the constructor with a reference back to this factory.
 */
package org.koin.generated.DefaultKy;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import kotlin.Result;
import kotlin.ResultKt;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements HttpClientProvider {
    public final ConfigProvider configProvider;
    public final ResourcesResult trustStoreProvider;
    public final ScopeConfigurator trustManagerHolder;
    public final HttpClientConfigurer sslHolder;
    public final RequestBuilderConfigurer interceptor;

    public HttpClientFactory(
            ConfigProvider configProvider,
            ResourcesResult trustStoreProvider) {
        this.configProvider = configProvider;
        this.trustStoreProvider = trustStoreProvider;

        // Each helper gets this factory while it is still being built: configProvider and
        // trustStoreProvider are set, but sslHolder and interceptor are still null when
        // trustManagerHolder is created.
        this.trustManagerHolder = new ScopeConfigurator(this);
        this.sslHolder = new HttpClientConfigurer(this);
        this.interceptor = new RequestBuilderConfigurer(this);
    }

    /**
     * Mutates and returns the given builder; any throwable, including checked ones from
     * SSLContext, is rethrown unwrapped through sneakyThrow.
     */
    public static final OkHttpClient.Builder configureBuilder(
            HttpClientFactory factory,
            OkHttpClient.Builder builder) {
        try {
            // Base configuration
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // Connect, read and write timeouts are each 15000 ms, that is 15 seconds;
            // configProvider is not read here.
            builder.connectTimeout(
                    15000L,
                    timeUnit
            );
            builder.readTimeout(
                    15000L,
                    timeUnit
            );
            builder.writeTimeout(
                    15000L,
                    timeUnit
            );
            builder.followRedirects(true);
            builder.followSslRedirects(true);

            // Setup SSL: the trust manager is created once and cached; a failure leaves the default
            ResourcesResult trustStoreProvider = factory.trustStoreProvider;
            // Holds either the trust manager or a Kotlin Result.Failure wrapping the thrown error,
            // and the check below turns the failure into null.
            Object result;
            try {
                X509TrustManager cached = trustStoreProvider.trustManager;
                if (cached == null) {
                    // A throw here skips the store, so the cache stays empty and a later call
                    // tries createTrustManager again.
                    cached = trustStoreProvider.createTrustManager(trustStoreProvider.trustSource);
                    trustStoreProvider.trustManager = cached;
                }
                result = cached;
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            X509TrustManager trustManager =
                    (X509TrustManager) (result instanceof Result.Failure ? null : result);

            if (trustManager != null) {

                // SSL context
                SSLContext sslContext =
                        SSLContext.getInstance("TLS");

                // The same trust manager goes to the context and to sslSocketFactory, so OkHttp
                // checks certificates with the manager the socket factory trusts.
                sslContext.init(
                        null,
                        new TrustManager[]{trustManager},
                        new SecureRandom()
                );

                builder.sslSocketFactory(
                        sslContext.getSocketFactory(),
                        trustManager
                );
            }

            return builder.retryOnConnectionFailure(true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null until the first getClient call; after that the same instance is returned.
     */
    private OkHttpClient client;

    /** The client that the SDK's requests go on: a builder configured by the trust manager holder, built once. */
    @Override
    public synchronized OkHttpClient getClient() {
        // Because the method is synchronized, threads arriving here together still produce a
        // single client.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            trustManagerHolder.invoke(builder);
            client = builder.build();
        }
        return client;
    }

    public final ScopeConfigurator getTrustManagerHolder() {
        return trustManagerHolder;
    }

    public final RequestBuilderConfigurer getInterceptor() {
        return interceptor;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as is; no
        // value is ever returned.
        throw (T) thrown;
    }
}
