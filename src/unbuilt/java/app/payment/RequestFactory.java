/*
 * Factory that builds a new RequestHandler from provided feature flags, session holder, params and
 * tracker on each get.
 */
package app.payment;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;
import provide.InstanceProvider;

public final class RequestFactory implements InstanceFactory {
    public final InstanceProvider params;

    public final InstanceProvider logger;

    public final InstanceProvider repository;

    public final InstanceProvider resources;

    public RequestFactory(EmptyModule module, InstanceProvider repository, InstanceProvider resources, InstanceProvider params, InstanceProvider logger) {
        this.repository = repository;
        this.resources = resources;
        this.params = params;
        this.logger = logger;
    }

    @Override
    public final Object get() {
        // The fields named repository and resources yield FeatureFlags and PaymentSessionHolder.
        // The four values are passed in the order the RequestHandler constructor takes them.
        FeatureFlags repository = (FeatureFlags) this.repository.get();
        PaymentSessionHolder resources = (PaymentSessionHolder) this.resources.get();
        Params params = (Params) this.params.get();
        Tracker logger = (Tracker) this.logger.get();
        return (RequestHandler) ProvisionChecks.checkNotNull(new RequestHandler(repository, resources, params, logger));
    }
}
