package app.payment;

import android.content.Context;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;

/**
 * Creates a new OrderScreenDependencies bound to the supplied Context on every call.
 */
public final class ContextBoundProvider implements InstanceFactory {
    public final InstanceFactory contextProvider;

    public ContextBoundProvider(OrderScreenModule module, InstanceFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return (OrderScreenDependencies) ProvisionChecks.checkNotNull(new OrderScreenDependencies(context));
    }
}
