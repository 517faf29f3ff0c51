/*
 * Dagger factory that builds a new DefaultWalletService each time get() is called. It takes the
 * Android Context from contextProvider and the FeatureFlags from configProvider.
 */
package app.payment;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider configProvider;

    public ContextProvider(WalletModule module, dagger.internal.Factory contextProvider, javax.inject.Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each call fetches both dependencies again, so any sharing between services depends on
        // how those providers are scoped.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                new DefaultWalletService(
                        (Context) this.contextProvider.get(),
                        (FeatureFlags) this.configProvider.get()
                )
        );
    }
}
