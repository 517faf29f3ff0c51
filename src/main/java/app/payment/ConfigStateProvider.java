/*
 * Dagger factory that builds SdkConfigState from a provided payment config and session state,
 * exposed as PaymentState2.
 */
package app.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigStateProvider implements Factory {
    public final Provider configProvider;

    public final Provider repositoryProvider;

    public ConfigStateProvider(ConfigModule module, Provider configProvider, Provider repositoryProvider) {
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        PaymentConfig config = (PaymentConfig) this.configProvider.get();
        SessionState session = (SessionState) this.repositoryProvider.get();
        // Each get builds a new SdkConfigState, and checkNotNullFromProvides fails fast on a null
        // provision. The module argument is never stored.
        return (PaymentState2) Preconditions.checkNotNullFromProvides(new SdkConfigState(config, session));
    }
}
