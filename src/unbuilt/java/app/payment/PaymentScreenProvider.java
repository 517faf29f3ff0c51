/*
 * Factory that assembles a PaymentInteractor from five provided dependencies plus a new
 * ErrorEntityMapper and Logger2, and returns it as an Interactor. Each get call resolves the
 * providers again and builds a fresh interactor, so no mapper or logger is shared between calls.
 */
package app.payment;

import dagger.internal.InstanceFactory;
import inject.ProvisionChecks;
import provide.InstanceProvider;

public final class PaymentScreenProvider implements InstanceFactory {
    public final ErrorMapperProvider routerProvider;

    public final InstanceProvider repositoryProvider;

    public final InstanceProvider configProvider;

    public final PresenterContextFactory strategyProvider;

    public final InstanceProvider sessionProvider;

    public PaymentScreenProvider(
            EmptyModule module,
            InstanceProvider sessionProvider,
            InstanceProvider repositoryProvider,
            InstanceProvider configProvider,
            PresenterContextFactory strategyProvider,
            ErrorMapperProvider routerProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.strategyProvider = strategyProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {

        PaymentApi api = (PaymentApi) this.sessionProvider.get();
        PaymentSessionHolder repository = (PaymentSessionHolder) this.repositoryProvider.get();
        FeatureFlags config = (FeatureFlags) this.configProvider.get();
        PresenterContext strategy = (PresenterContext) this.strategyProvider.get();
        // routerProvider supplies the ConfigSource here, and sessionProvider supplied the
        // PaymentApi above.
        ConfigSource router = (ConfigSource) this.routerProvider.get();
        ErrorEntityMapper mapper = new ErrorEntityMapper();
        Logger2 logger = new Logger2();

        // The arguments are passed positionally in this order, which is the order the
        // PaymentInteractor constructor receives them in.
        PaymentInteractor interactor = new PaymentInteractor(
                api,
                repository,
                config,
                strategy,
                router,
                mapper,
                logger
        );

        return (Interactor) ProvisionChecks.checkNotNull(interactor);
    }
}
