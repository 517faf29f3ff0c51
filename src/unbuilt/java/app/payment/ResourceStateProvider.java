/*
 * Factory that builds a new NavigationBar around the provided PaymentSessionHolder each time get
 * is called.
 */
package app.payment;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;
import provide.InstanceProvider;

public final class ResourceStateProvider implements InstanceFactory {
    public final InstanceProvider resourcesProvider;

    public ResourceStateProvider(EmptyModule module, InstanceProvider resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        PaymentSessionHolder resources = (PaymentSessionHolder) this.resourcesProvider.get();
        // The result passes through ProvisionChecks.checkNotNull before it is returned.
        return (NavigationBar) ProvisionChecks.checkNotNull(new NavigationBar(resources));
    }
}
