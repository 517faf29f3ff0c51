package app.payment;

import android.content.Context;

public final class ContextProvider implements fj.d_2 {
    public final fj.d_2 contextProvider;
    public final xk.a_2 configProvider;

    public ContextProvider(WalletModule module, fj.d_2 contextProvider, xk.a_2 configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return fj.i_2.e(
                new DefaultWalletService(
                        (Context) this.contextProvider.get(),
                        (FeatureFlags) this.configProvider.get()
                )
        );
    }
}
