/*
 * Factory that wraps the provided Router in a new PaymentRouter on each get and checks the result
 * with ProvisionChecks.
 */
package app.payment;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;
import provide.InstanceProvider;

public final class PaymentRouterProvider implements InstanceFactory {
    public final InstanceProvider routerProvider;

    public PaymentRouterProvider(NavModule module, InstanceProvider routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        Router router = (Router) this.routerProvider.get();
        // The module argument is never stored; only the router provider is used.
        return (PaymentRouter) ProvisionChecks.checkNotNull(new PaymentRouter(router));
    }
}
