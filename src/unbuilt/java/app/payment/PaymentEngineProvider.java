/*
 * Dagger factory that chooses the PaymentApi implementation from AppConfig.mode on each get. Mode
 * 5 gives a ProdEngine built from the context, API client and feature flags. Any other mode gives
 * a PaymentApiDelegate over the session controller and feature flags.
 */
package app.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentEngineProvider implements Factory {
    public final Factory contextProvider;
    public final Provider metricsConfigProvider;
    public final ApiModule apiModule;
    public final Provider loggerProvider;

    public PaymentEngineProvider(EmptyModule emptyModule, Factory factory, Provider provider, ApiModule apiModule2, Provider provider2) {
        this.contextProvider = factory;
        this.metricsConfigProvider = provider;
        this.apiModule = apiModule2;
        this.loggerProvider = provider2;
    }

    @Override
    public final Object get() {
        PaymentApi paymentApi;
        Context context = (Context) this.contextProvider.get();
        PaymentSessionController paymentSessionController = (PaymentSessionController) this.metricsConfigProvider.get();
        ApiClient apiClient = (ApiClient) this.apiModule.get();
        // loggerProvider supplies the FeatureFlags, despite its name.
        FeatureFlags featureFlags = (FeatureFlags) this.loggerProvider.get();
        // The mode is read on each get, so a change to AppConfig.mode only affects later calls;
        // the default value of 1 selects the delegate.
        if (AppConfig.mode == 5) {
            paymentApi = new ProdEngine(context, apiClient, featureFlags);
        } else {
            paymentApi = new PaymentApiDelegate(paymentSessionController, featureFlags);
        }
        return (PaymentApi) Preconditions.e(paymentApi);
    }
}
