/*
 * Dagger factory that builds a new WalletPresenter on each get from the Context its factory
 * supplies, returning it through Preconditions.e.
 */
package app.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletContextProvider implements Factory {
    public final Factory contextProvider;

    public WalletContextProvider(SdkModule sdkModule, Factory factory) {
        this.contextProvider = factory;
    }

    @Override
    public final Object get() {
        return (WalletPresenter) Preconditions.e(new WalletPresenter((Context) this.contextProvider.get()));
    }
}
