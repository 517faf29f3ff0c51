/*
 * Holds the SSL config, an OkHttpClient builder and feature flags passed in at construction. It
 * also has mutable fields for the gateway API, client, URL service and child factory, which the
 * constructor leaves null.
 */
package app.payment;

import okhttp3.OkHttpClient;

public final class PaymentSessionController {
    public ChildFactory callbacks;
    public PaymentGatewayApi session;
    public OkHttpClient launcher;
    public UrlService navigation;
    public final OkHttpClient.Builder factory;
    public final FeatureFlags repository;
    public final SslConfig router;

    public PaymentSessionController(SslConfig router, OkHttpClient.Builder factory, FeatureFlags featureFlags) {
        this.router = router;
        this.factory = factory;
        this.repository = featureFlags;
    }

    /**
     * Returns the stored gateway API, or null while none has been assigned.
     */
    public final PaymentGatewayApi getSession() {
        PaymentGatewayApi paymentGatewayApi = this.session;
        if (paymentGatewayApi != null) {
            return paymentGatewayApi;
        }
        return null;
    }
}
