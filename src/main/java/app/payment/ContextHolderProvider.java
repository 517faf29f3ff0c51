/*
 * Dagger factory that reads a Context from its provider and wraps it in a new AppContextHolder on
 * every get call.
 */
package app.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextHolderProvider implements Factory {
    public final Factory contextProvider;

    public ContextHolderProvider(ModuleContext module, Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // The holder is checked non-null as a Dagger provision.
        return Preconditions.checkNotNullFromProvides(new AppContextHolder(context));
    }
}
