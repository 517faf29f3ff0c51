/*
 * Dagger factory that builds a new TokenExchanger on each get from the BonusConfig its provider
 * supplies, then passes it through Preconditions.e.
 */
package app.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BonusEngineProvider implements Factory {
    public final Provider provider;

    public BonusEngineProvider(BonusModule bonusModule, Provider provider2) {
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        return (TokenExchanger) Preconditions.e(new TokenExchanger((BonusConfig) this.provider.get()));
    }
}
