package app.payment;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;
import provide.InstanceProvider;

/**
 * Builds the payment state from the config and the session state on each call, with no caching.
 */
public final class ConfigStateProvider implements InstanceFactory {
    public final InstanceProvider configProvider;

    public final InstanceProvider repositoryProvider;

    public ConfigStateProvider(ConfigModule module, InstanceProvider configProvider, InstanceProvider repositoryProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        PaymentConfig config = (PaymentConfig) this.configProvider.get();
        SessionState session = (SessionState) this.repositoryProvider.get();
        // The value is built with new and so is never null; the check only meets the provider
        // contract.
        return (PaymentState2) ProvisionChecks.checkNotNull(new SdkConfigState(config, session));
    }
}
