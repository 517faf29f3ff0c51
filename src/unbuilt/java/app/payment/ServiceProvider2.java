/*
 * Provider that gets a Mapper from the module's mapperProvider, which requires the module to be a
 * PaymentGraph, and passes it through Preconditions.d.
 */
package app.payment;

import dagger.internal.Preconditions;
import kq.Mapper;
import javax.inject.Provider;

public final class ServiceProvider2 implements Provider {
    public final ResultMarker module;

    public ServiceProvider2(ResultMarker resultMarker) {
        this.module = resultMarker;
    }

    @Override
    public final Object get() {
        return (Mapper) Preconditions.d((Mapper) ((PaymentGraph) this.module).mapperProvider.get());
    }
}
