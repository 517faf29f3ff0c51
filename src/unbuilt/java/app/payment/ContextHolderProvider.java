package app.payment;

import android.content.Context;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;

/**
 * Wraps the supplied Context in a new AppContextHolder on every call.
 */
public final class ContextHolderProvider implements InstanceFactory {
    public final InstanceFactory contextProvider;

    public ContextHolderProvider(ModuleContext module, InstanceFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        return (AppContextHolder) ProvisionChecks.checkNotNull(new AppContextHolder(context));
    }
}
