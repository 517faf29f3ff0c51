/*
 * Builds a graph of providers from an AppModule. The Builder requires a module and passes it to
 * the constructor. initialize then wraps it in providers and composes them, so the listener
 * provider, the one-entry listener map and the store depend on providers created before them.
 * DoubleCheck wraps most of them, so each builds its value once on first get and returns that same
 * instance later.
 */
package app.device.signals;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ServiceComponent implements ComponentBase {
    private Provider<AppModule> contextProvider;
    private Provider appContextProvider;
    private Provider listenerProvider;
    private Provider<Map<Class<?>, ListenerSource>> listenerMapProvider;
    private Provider probeProvider;
    private Provider stateProvider;

    public static ComponentBuilder builder() {
        return new Builder();
    }

    @Override
    public Context context() {
        return (Context) appContextProvider.get();
    }

    @Override
    public StateSource probe() {
        return (StateSource) probeProvider.get();
    }

    @Override
    public TelephonyProvider stateSource() {
        return (TelephonyProvider) stateProvider.get();
    }

    private ServiceComponent(AppModule contextModule) {
        initialize(contextModule);
    }

    private void initialize(final AppModule contextModuleParam) {
        // InstanceFactory always hands back the same module object.
        contextProvider = InstanceFactory.create(contextModuleParam);

        // appContextProvider and stateProvider both wrap the same module provider, and their
        // results are cast in context() and stateSource().
        this.appContextProvider = DoubleCheck.provider(contextProvider);

        this.stateProvider = DoubleCheck.provider(contextProvider);

        this.listenerProvider =
                DoubleCheck.provider(ContextBoundFactory.create(appContextProvider, stateProvider));

        this.listenerMapProvider =
                MapFactory.builder(1).put(Object.class, listenerProvider).build();

        this.probeProvider =
                DoubleCheck.provider(MapBackedStoreFactory.create(listenerMapProvider));
    }

    private static final class Builder implements ComponentBase.ComponentBuilder {
        private AppModule appModule;

        @Override
        public ComponentBase build() {
            // Throws an IllegalStateException if module() was never called.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new ServiceComponent(appModule);
        }

        @Override
        public Builder module(AppModule appModuleParam) {
            // Throws a NullPointerException on a null module.
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }
    }
}
