/*
 * Dagger factory that reads a Context from its provider and wraps it in new
 * OrderScreenDependencies each time get is called.
 */
package app.payment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextBoundProvider implements Factory {
    public final Factory contextProvider;

    public ContextBoundProvider(OrderScreenModule module, Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        // The new instance is checked non-null as a Dagger provision.
        return Preconditions.checkNotNullFromProvides(new OrderScreenDependencies(context));
    }
}
